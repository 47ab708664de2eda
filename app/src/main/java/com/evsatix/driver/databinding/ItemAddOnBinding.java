/*
 * Holds typed references to the views of the item_add_on layout. inflate builds the layout and
 * hands its root to bind, which looks up each child by id in a fixed order and stops at the first
 * missing one. The result keeps the ConstraintLayout root plus a checkbox, an image, a label row,
 * two text views and a divider. mainLayout is the root itself, not a child.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evsatix.driver.R;

public final class ItemAddOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbAddOn;

  @NonNull
  public final ImageView ivAddOn;

  @NonNull
  public final LinearLayout linLabel;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView tvAddOn;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final View vDivider;

  /**
   * Private: instances come only from bind, which has already checked that every view is non-null.
   */
  private ItemAddOnBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox cbAddOn,
      @NonNull ImageView ivAddOn, @NonNull LinearLayout linLabel,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatTextView tvAddOn,
      @NonNull AppCompatTextView tvNumber, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cbAddOn = cbAddOn;
    this.ivAddOn = ivAddOn;
    this.linLabel = linLabel;
    this.mainLayout = mainLayout;
    this.tvAddOn = tvAddOn;
    this.tvNumber = tvNumber;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while root stays the
    // returned view. Attaching is done by hand next, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddOnBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.cbAddOn;
      // findChildViewById searches below rootView's children and returns null when rootView is not
      // a ViewGroup, so a wrong kind of root fails here, reported as cbAddOn.
      MaterialCheckBox cbAddOn = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAddOn == null) {
        break missingId;
      }

      id = R.id.ivAddOn;
      ImageView ivAddOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddOn == null) {
        break missingId;
      }

      id = R.id.linLabel;
      LinearLayout linLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linLabel == null) {
        break missingId;
      }

      // The child lookup never checks rootView itself, so mainLayout is taken by casting the root.
      // It and getRoot() return the same object.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tvAddOn;
      AppCompatTextView tvAddOn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddOn == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All six lookups passed. A root that is not a ConstraintLayout fails only here, with
      // ClassCastException rather than the missing-view error.
      return new ItemAddOnBinding((ConstraintLayout) rootView, cbAddOn, ivAddOn, linLabel,
          mainLayout, tvAddOn, tvNumber, vDivider);
    }
    // id still holds the last id tried. If ivAddOn is absent, the message names ivAddOn even when
    // tvAddOn and later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "com.evsatix.driver:id/tvAddOn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
