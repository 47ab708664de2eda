/*
 * Typed access to item_badges. inflate creates the layout, and bind finds the badge frame, the
 * badge image and two text views by id under a ConstraintLayout root, returning them in one holder
 * or throwing at the first id it cannot find. rootLayout is not looked up: it is the root itself,
 * so rootLayout and getRoot() give the same view.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class ItemBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBadge;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvBadgeName;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as rootLayout.
   */
  private ItemBadgesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameBadge,
      @NonNull AppCompatImageView ivBadge, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvBadgeName, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.frameBadge = frameBadge;
    this.ivBadge = ivBadge;
    this.rootLayout = rootLayout;
    this.tvBadgeName = tvBadgeName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout parameters only; addView follows when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgesBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.frameBadge;
      // The lookup returns null when rootView is not a ViewGroup, so such a root is reported as
      // missing frameBadge.
      FrameLayout frameBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBadge == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      AppCompatImageView ivBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      // The child lookup does not check rootView itself, so rootLayout is the root cast directly
      // and needs no id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvBadgeName;
      AppCompatTextView tvBadgeName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Every lookup succeeded, so each field passed to the constructor is non-null.
      return new ItemBadgesBinding((ConstraintLayout) rootView, frameBadge, ivBadge, rootLayout,
          tvBadgeName, tvCount);
    }
    // For example, if tvBadgeName is absent, id is R.id.tvBadgeName at this point, and tvCount was
    // never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name, e.g. "com.evsatix.driver:id/tvCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
