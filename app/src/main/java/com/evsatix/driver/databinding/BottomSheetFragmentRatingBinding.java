/*
 * Binds the bottom_sheet_fragment_rating layout: a submit button group, two guidelines, a
 * RatingBarSvg, a close area and a customer label. Both inflate paths end in bind, which searches
 * the ids in a fixed order and wraps the btn_submit view in a ButtonLayoutBinding. bind returns
 * only when every searched view exists. On the first absent id it throws with that id's resource
 * name, so no instance has a null field. rootLayout and getRoot refer to the same root view.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;
import com.evsatix.driver.presentation.widget.RatingBarSvg;

public final class BottomSheetFragmentRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the btn_submit view, not a View; its inner views are reached
   * through it.
   */
  @NonNull
  public final ButtonLayoutBinding btnSubmit;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * The lookup casts to RatingBarSvg, so the layout must declare this class or a subclass under
   * rating_bar, or ClassCastException is thrown.
   */
  @NonNull
  public final RatingBarSvg ratingBar;

  @NonNull
  public final RelativeLayout relClose;

  /**
   * The same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvRateCustomer;

  private BottomSheetFragmentRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLayoutBinding btnSubmit, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull RatingBarSvg ratingBar,
      @NonNull RelativeLayout relClose, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvRateCustomer) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ratingBar = ratingBar;
    this.relClose = relClose;
    this.rootLayout = rootLayout;
    this.tvRateCustomer = tvRateCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent only for layout params. The explicit addView below attaches
    // the view and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Kept as a plain View until ButtonLayoutBinding.bind wraps it.
      View btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, before the guideline lookups.
      ButtonLayoutBinding binding_btnSubmit = ButtonLayoutBinding.bind(btnSubmit);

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

      id = R.id.rating_bar;
      RatingBarSvg ratingBar = (RatingBarSvg) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      // Taken from the root, so it never triggers the missing-view path. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException here, after the first five lookups
      // have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_rate_customer;
      AppCompatTextView tvRateCustomer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateCustomer == null) {
        break missingId;
      }

      // Reached only when all six searched ids resolved.
      return new BottomSheetFragmentRatingBinding((ConstraintLayout) rootView, binding_btnSubmit,
          guideline1, guideline2, ratingBar, relClose, rootLayout, tvRateCustomer);
    }
    // If rating_bar is absent, the break leaves id at R.id.rating_bar, and the message ends with
    // that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
