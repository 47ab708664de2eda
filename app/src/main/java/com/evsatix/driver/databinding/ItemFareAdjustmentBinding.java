/*
 * Gives typed access to the views of the item_fare_adjustment layout, so callers need no repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which pass
 * the new root to bind, or hands an existing root straight to bind. bind looks up each required
 * child by id and builds the instance only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFareAdjustmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDropDown;

  /**
   * This is not a looked-up child. bind fills it by casting the root, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvFareAdjConstraint;

  @NonNull
  public final AppCompatTextView tvLabelAed;

  @NonNull
  public final View vDivider;

  private ItemFareAdjustmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDropDown, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvFareAdjConstraint,
      @NonNull AppCompatTextView tvLabelAed, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.rootLayout = rootLayout;
    this.tvAmount = tvAmount;
    this.tvFareAdjConstraint = tvFareAdjConstraint;
    this.tvLabelAed = tvLabelAed;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFareAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFareAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false here. The parent is passed only so the root gets layout params
    // that suit that container, and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_fare_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFareAdjustmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup stores its id before its null check, so breaking out of this block leaves id
    // naming the view that was missing. For example, if tvAmount and vDivider are both absent,
    // tvAmount is checked first and is the one reported.
    missingId: {
      id = R.id.ivDropDown;
      AppCompatImageView ivDropDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException. It runs only
      // after ivDropDown has been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvFareAdjConstraint;
      AppCompatTextView tvFareAdjConstraint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareAdjConstraint == null) {
        break missingId;
      }

      id = R.id.tvLabelAed;
      AppCompatTextView tvLabelAed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAed == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemFareAdjustmentBinding((ConstraintLayout) rootView, ivDropDown, rootLayout,
          tvAmount, tvFareAdjConstraint, tvLabelAed, vDivider);
    }
    // getResourceName returns the full package:type/entry name, such as
    // com.evsatix.driver:id/tvAmount, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
