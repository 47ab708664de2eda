/*
 * Binds item_badge_constraints, which has two guidelines, a tick image, a text view and a divider
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind
 * fetches the five views by id in order and either builds the holder or throws, naming the first
 * view it could not find.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;

public final class ItemBadgeConstraintsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final AppCompatTextView tvConstraint;

  @NonNull
  public final View vDivider;

  /**
   * Private; only bind constructs it, after every lookup returned non-null.
   */
  private ItemBadgeConstraintsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull AppCompatImageView ivTick,
      @NonNull AppCompatTextView tvConstraint, @NonNull View vDivider) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivTick = ivTick;
    this.tvConstraint = tvConstraint;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeConstraintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container gives layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeConstraintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the returned view; the manual addView after it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_badge_constraints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeConstraintsBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.guideline1;
      // Guidelines sit in the view tree like any other child, so they are found by id, and a
      // missing one stops binding the same way.
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivTick;
      AppCompatImageView ivTick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvConstraint;
      AppCompatTextView tvConstraint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConstraint == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider is kept as a plain View, so a view of any type with this id passes.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all five ids were found; the root cast can still throw
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBadgeConstraintsBinding((ConstraintLayout) rootView, guideline1, guideline2,
          ivTick, tvConstraint, vDivider);
    }
    // If guideline2 is missing, id holds R.id.guideline2 here, and ivTick, tvConstraint and
    // vDivider were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the failing id into its resource name, e.g. "com.evsatix.driver:id/ivTick".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
