/*
 * Gives typed access to the views of the bottom_sheet_fragment_add_on layout: a button, two
 * guidelines, text views, a close container, a RecyclerView and a plain view. The inflate
 * overloads build the tree and pass it to bind. bind resolves nine children in order, takes the
 * root itself as rootLayout, and builds the binding only when none are missing.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.evsatix.driver.R;

public final class BottomSheetFragmentAddOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGotIt;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView itemView;

  @NonNull
  public final RelativeLayout relClose;

  /**
   * Same object as the one getRoot returns, because bind takes it from the root instead of
   * searching the children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvAddOn;

  @NonNull
  public final AppCompatTextView tvLabelPickAddOn;

  @NonNull
  public final AppCompatTextView tvLabelPickAddOnDes;

  @NonNull
  public final View vDummy;

  /**
   * Called only from bind after every lookup has succeeded, so no field is null.
   */
  private BottomSheetFragmentAddOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGotIt, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull TextView itemView, @NonNull RelativeLayout relClose,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvAddOn,
      @NonNull AppCompatTextView tvLabelPickAddOn, @NonNull AppCompatTextView tvLabelPickAddOnDes,
      @NonNull View vDummy) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.itemView = itemView;
    this.relClose = relClose;
    this.rootLayout = rootLayout;
    this.rvAddOn = rvAddOn;
    this.tvLabelPickAddOn = tvLabelPickAddOn;
    this.tvLabelPickAddOnDes = tvLabelPickAddOnDes;
    this.vDummy = vDummy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand only when attachToParent is true, so parent must then be
   * non-null; otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static BottomSheetFragmentAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_add_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentAddOnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      MaterialButton btnGotIt = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Guidelines are views in the tree and are looked up like any other child, so a layout
      // without them fails to bind.
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.item_view;
      // The cast is to plain TextView, so any TextView subclass with this id is accepted.
      TextView itemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      // The root is cast here, between the rel_close and rv_addOn lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException before rv_addOn is searched for.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_addOn;
      RecyclerView rvAddOn = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAddOn == null) {
        break missingId;
      }

      id = R.id.tv_label_pick_addOn;
      AppCompatTextView tvLabelPickAddOn =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPickAddOn == null) {
        break missingId;
      }

      id = R.id.tv_label_pick_addOn_des;
      AppCompatTextView tvLabelPickAddOnDes =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPickAddOnDes == null) {
        break missingId;
      }

      id = R.id.vDummy;
      // Kept as a plain View with no cast, so a view of any class with this id passes.
      View vDummy = ViewBindings.findChildViewById(rootView, id);
      if (vDummy == null) {
        break missingId;
      }

      return new BottomSheetFragmentAddOnBinding((ConstraintLayout) rootView, btnGotIt, guideline1,
          guideline2, itemView, relClose, rootLayout, rvAddOn, tvLabelPickAddOn, tvLabelPickAddOnDes,
          vDummy);
    }
    // id still holds the lookup that failed: for example, if rv_addOn is absent, the five lookups
    // before it passed and the message names rv_addOn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
