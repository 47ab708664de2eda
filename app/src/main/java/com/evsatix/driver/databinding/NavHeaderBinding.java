/*
 * Holds typed references to the children of the nav_header layout. inflate builds the tree from
 * R.layout.nav_header and passes it to bind. bind finds each of the nine child views by id and
 * returns a binding only when all are present; otherwise it throws with the name of the first
 * missing id. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameViewProfile;

  @NonNull
  public final View headerLine;

  /**
   * Typed as CircleImageView from the imported library, so bind's cast requires the layout to use
   * that widget at ivProfilePic.
   */
  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final AppCompatImageView ivViewProfile;

  @NonNull
  public final FrameLayout profileImageLayout;

  /**
   * A separate ConstraintLayout found by id beneath the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final AppCompatTextView tvHeaderName;

  /**
   * Refers to the tvRating view inside whichever tree was passed to this bind, independent of any
   * other binding's field with the same name.
   */
  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvViewProfileLabel;

  private NavHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameViewProfile, @NonNull View headerLine,
      @NonNull CircleImageView ivProfilePic, @NonNull AppCompatImageView ivViewProfile,
      @NonNull FrameLayout profileImageLayout, @NonNull ConstraintLayout profileLayout,
      @NonNull AppCompatTextView tvHeaderName, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvViewProfileLabel) {
    this.rootView = rootView;
    this.frameViewProfile = frameViewProfile;
    this.headerLine = headerLine;
    this.ivProfilePic = ivProfilePic;
    this.ivViewProfile = ivViewProfile;
    this.profileImageLayout = profileImageLayout;
    this.profileLayout = profileLayout;
    this.tvHeaderName = tvHeaderName;
    this.tvRating = tvRating;
    this.tvViewProfileLabel = tvViewProfileLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. addView does
    // the attaching, so root stays the header tree rather than the parent.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block is left only by break or by the return at its end, so code after it runs only for
    // a missing view.
    missingId: {
      id = R.id.frame_view_profile;
      FrameLayout frameViewProfile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameViewProfile == null) {
        break missingId;
      }

      id = R.id.header_line;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      CircleImageView ivProfilePic = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.ivViewProfile;
      AppCompatImageView ivViewProfile = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewProfile == null) {
        break missingId;
      }

      id = R.id.profile_image_layout;
      FrameLayout profileImageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ConstraintLayout profileLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.tvHeaderName;
      AppCompatTextView tvHeaderName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvViewProfileLabel;
      AppCompatTextView tvViewProfileLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewProfileLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here only, after all lookups. A root of another type
      // therefore fails with ClassCastException only once every child was found.
      return new NavHeaderBinding((ConstraintLayout) rootView, frameViewProfile, headerLine,
          ivProfilePic, ivViewProfile, profileImageLayout, profileLayout, tvHeaderName, tvRating,
          tvViewProfileLabel);
    }
    // If only header_line is absent, the lookup of frame_view_profile succeeds and the message
    // names the entry ending in id/header_line; the exception replaces any return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
