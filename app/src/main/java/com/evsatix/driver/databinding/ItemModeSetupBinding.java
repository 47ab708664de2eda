/*
 * Gives typed access to the views of the item_mode_setup layout: a checkbox, two images, a label
 * container, two text views and a divider. Either inflate overload produces the layout root and
 * passes it to bind, and an existing root can be bound directly. bind looks up seven children in a
 * fixed order and takes the root itself as rootLayout. It builds the binding only when every child
 * exists and otherwise throws, naming the first missing id.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ItemModeSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is bound from the resource id cb_mode.
   */
  @NonNull
  public final MaterialCheckBox cbMode;

  @NonNull
  public final AppCompatImageView ivColor;

  @NonNull
  public final ImageView ivMode;

  /**
   * This field is bound from the resource id lin_label. It is typed as LinearLayout, so a view
   * with that id of another class fails the cast in bind.
   */
  @NonNull
  public final LinearLayout linLabel;

  /**
   * This holds the root view itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvModeType;

  @NonNull
  public final AppCompatTextView tvModeValue;

  @NonNull
  public final View vDivider;

  private ItemModeSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbMode, @NonNull AppCompatImageView ivColor,
      @NonNull ImageView ivMode, @NonNull LinearLayout linLabel,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvModeType,
      @NonNull AppCompatTextView tvModeValue, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cbMode = cbMode;
    this.ivColor = ivColor;
    this.ivMode = ivMode;
    this.linLabel = linLabel;
    this.rootLayout = rootLayout;
    this.tvModeType = tvModeType;
    this.tvModeValue = tvModeValue;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so a non-null parent contributes only layout params. The root
    // is then added by hand, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_mode_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeSetupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in this order: cb_mode, ivColor, ivMode, lin_label, tvModeType, tvModeValue,
    // vDivider. Breaking out reports whichever failed first; for example, a layout lacking ivMode
    // and tvModeValue is reported as missing ivMode.
    missingId: {
      id = R.id.cb_mode;
      MaterialCheckBox cbMode = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMode == null) {
        break missingId;
      }

      id = R.id.ivColor;
      AppCompatImageView ivColor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.lin_label;
      LinearLayout linLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linLabel == null) {
        break missingId;
      }

      // The root cast sits between the lin_label and tvModeType checks. A root that is not a
      // ConstraintLayout throws ClassCastException here only if the first four children were
      // found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvModeType;
      AppCompatTextView tvModeType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeType == null) {
        break missingId;
      }

      id = R.id.tvModeValue;
      AppCompatTextView tvModeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeValue == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Every lookup succeeded, and the root is cast once more for the rootView field.
      return new ItemModeSetupBinding((ConstraintLayout) rootView, cbMode, ivColor, ivMode,
          linLabel, rootLayout, tvModeType, tvModeValue, vDivider);
    }
    // The failing id is resolved to its full resource name, such as
    // com.evsatix.driver:id/lin_label, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
