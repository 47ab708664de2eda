/*
 * Gives typed access to the views of the item_options layout: two images, a marker view, two text
 * views and a divider. The inflate overloads inflate it and hand the root to bind, which can also
 * take an existing root. bind resolves each child by id in turn, uses the root itself as
 * rootLayout, and throws, naming the first id not found, if any child is absent. A returned
 * binding therefore has every field set.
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

public final class ItemOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowOptions;

  @NonNull
  public final AppCompatImageView ivOption;

  /**
   * This field is typed only as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View redDot;

  /**
   * This is the root view itself, cast in bind, and the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvOption;

  @NonNull
  public final AppCompatTextView tvOptionDesc;

  @NonNull
  public final View vDivider;

  private ItemOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrowOptions, @NonNull AppCompatImageView ivOption,
      @NonNull View redDot, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvOption, @NonNull AppCompatTextView tvOptionDesc,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivArrowOptions = ivArrowOptions;
    this.ivOption = ivOption;
    this.redDot = redDot;
    this.rootLayout = rootLayout;
    this.tvOption = tvOption;
    this.tvOptionDesc = tvOptionDesc;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since the inflater is given false. The addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id tracks the lookup in progress, so a break reports it. For example, a layout with
    // ivArrowOptions and ivOption but no redDot fails at redDot, and the later views are not
    // searched.
    missingId: {
      id = R.id.ivArrowOptions;
      AppCompatImageView ivArrowOptions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowOptions == null) {
        break missingId;
      }

      id = R.id.ivOption;
      AppCompatImageView ivOption = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.redDot;
      // No cast is applied, so this lookup can fail only by returning null.
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // This cast runs after the first three lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvOption;
      AppCompatTextView tvOption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tvOptionDesc;
      AppCompatTextView tvOptionDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDesc == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemOptionsBinding((ConstraintLayout) rootView, ivArrowOptions, ivOption, redDot,
          rootLayout, tvOption, tvOptionDesc, vDivider);
    }
    // The missing id becomes text such as com.evsatix.driver:id/tvOptionDesc in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
