/*
 * Gives typed access to the views of the item_fare layout. The inflate overloads create that
 * layout and hand its root to bind, and bind can also be called on a root that already exists.
 * bind finds each required child by id in a fixed order. It returns a new instance only if all of
 * them are present, and otherwise throws with the resource name of the first missing one.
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

public final class ItemFareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDropDown;

  /**
   * This holds the root view itself, cast in bind, so it is the same object getRoot() returns.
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
  public final View vDivider;

  private ItemFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDropDown, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvFare,
      @NonNull AppCompatTextView tvLabelAed, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.rootLayout = rootLayout;
    this.tvAmount = tvAmount;
    this.tvFare = tvFare;
    this.tvLabelAed = tvLabelAed;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater. A non-null parent only supplies layout
    // params, and the addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id just searched. For example, a layout lacking tvFare passes the ivDropDown and
    // tvAmount checks and stops at tvFare.
    missingId: {
      id = R.id.ivDropDown;
      AppCompatImageView ivDropDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      // The root is used for this field instead of a lookup. A root of another type fails here
      // with ClassCastException rather than the missing-view error.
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

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemFareBinding((ConstraintLayout) rootView, ivDropDown, rootLayout, tvAmount,
          tvFare, tvLabelAed, vDivider);
    }
    // The id left by the failed check is turned into its resource name, for example
    // com.evsatix.driver:id/tvFare, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
