/*
 * Gives typed access to the views of the item_fare_breakup layout. The inflate overloads inflate
 * the layout and pass the root to bind, or a caller can bind an existing root directly. bind
 * resolves six children by id, checking them one at a time in declaration order, and takes the
 * root itself as rootLayout. If any child is absent it throws, naming the first absent id, so an
 * instance exists only with every field non-null.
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

public final class ItemFareBreakupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDropDown;

  /**
   * Set in bind by casting the root, so this and rootView refer to the same layout object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvFare;

  @NonNull
  public final AppCompatTextView tvLabelAed;

  @NonNull
  public final AppCompatTextView tvPartPercentage;

  @NonNull
  public final View vDivider;

  private ItemFareBreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDropDown, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvFare,
      @NonNull AppCompatTextView tvLabelAed, @NonNull AppCompatTextView tvPartPercentage,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.rootLayout = rootLayout;
    this.tvAmount = tvAmount;
    this.tvFare = tvFare;
    this.tvLabelAed = tvLabelAed;
    this.tvPartPercentage = tvPartPercentage;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false and attaching happens below through addView. With attachToParent
    // true and a null parent, that addView call fails.
    View root = inflater.inflate(R.layout.item_fare_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFareBreakupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is reassigned before every lookup and read only after a break, so the error reports
    // exactly the view whose lookup returned null.
    missingId: {
      id = R.id.ivDropDown;
      AppCompatImageView ivDropDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvFare;
      AppCompatTextView tvFare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvLabelAed;
      AppCompatTextView tvLabelAed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAed == null) {
        break missingId;
      }

      // tvPartPercentage is checked after tvLabelAed and before vDivider. A layout lacking both
      // tvPartPercentage and vDivider is reported as missing tvPartPercentage.
      id = R.id.tvPartPercentage;
      AppCompatTextView tvPartPercentage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartPercentage == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This point is reached only when all six lookups returned a view. Each lookup is cast to
      // its field type, so a view found under an id but of another class throws ClassCastException
      // before this line.
      return new ItemFareBreakupBinding((ConstraintLayout) rootView, ivDropDown, rootLayout,
          tvAmount, tvFare, tvLabelAed, tvPartPercentage, vDivider);
    }
    // The name comes from the root's resources, in package:type/entry form such as
    // com.evsatix.driver:id/vDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
