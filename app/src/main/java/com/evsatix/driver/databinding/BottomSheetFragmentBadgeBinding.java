/*
 * Gives typed access to the views of the bottom_sheet_fragment_badge layout, including a
 * RecyclerView, an image, text views, two guidelines and two plain views. The inflate overloads
 * build the view tree and pass it to bind. bind resolves ten children in order and uses the root
 * itself as rootLayout. It constructs the binding only when every lookup succeeds, and otherwise
 * throws, naming the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

public final class BottomSheetFragmentBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBadge;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivBadge;

  /**
   * Same object as getRoot returns; bind does not search for it among the children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvBadgeConstraints;

  @NonNull
  public final AppCompatTextView tvBadgeName;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvLabelThingsToKeep;

  /**
   * Declared as plain View because bind does not cast it, so any view class with this id is
   * accepted.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDragIndicator;

  /**
   * Private, called only at the end of bind once all ten lookups have returned views.
   */
  private BottomSheetFragmentBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameBadge, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView ivBadge, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvBadgeConstraints, @NonNull AppCompatTextView tvBadgeName,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvLabelThingsToKeep,
      @NonNull View vDivider, @NonNull View vDragIndicator) {
    this.rootView = rootView;
    this.frameBadge = frameBadge;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBadge = ivBadge;
    this.rootLayout = rootLayout;
    this.rvBadgeConstraints = rvBadgeConstraints;
    this.tvBadgeName = tvBadgeName;
    this.tvCount = tvCount;
    this.tvLabelThingsToKeep = tvLabelThingsToKeep;
    this.vDivider = vDivider;
    this.vDragIndicator = vDragIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root keeps no container layout params.
   */
  @NonNull
  public static BottomSheetFragmentBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent with addView only when attachToParent is true; parent must be
   * non-null then, and otherwise only informs the root's layout params.
   */
  @NonNull
  public static BottomSheetFragmentBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which missing id is reported, because the first null breaks out and
      // skips the rest.
      id = R.id.frame_badge;
      FrameLayout frameBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBadge == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      AppCompatImageView ivBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      // The root is cast after iv_badge is found and before rv_badge_constraints is searched for,
      // so a root that is not a ConstraintLayout fails at that point with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_badge_constraints;
      RecyclerView rvBadgeConstraints = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBadgeConstraints == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      AppCompatTextView tvBadgeName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_label_things_to_keep;
      AppCompatTextView tvLabelThingsToKeep =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelThingsToKeep == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // No cast is applied, so this lookup fails only when no child carries the id.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_dragIndicator;
      View vDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vDragIndicator == null) {
        break missingId;
      }

      // rootView is cast again for the private field; it is the same object as rootLayout, so both
      // references match.
      return new BottomSheetFragmentBadgeBinding((ConstraintLayout) rootView, frameBadge,
          guideline1, guideline2, ivBadge, rootLayout, rvBadgeConstraints, tvBadgeName, tvCount,
          tvLabelThingsToKeep, vDivider, vDragIndicator);
    }
    // If only v_dragIndicator is missing, the nine earlier lookups succeed and id is
    // R.id.v_dragIndicator, which getResourceName turns into the entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
