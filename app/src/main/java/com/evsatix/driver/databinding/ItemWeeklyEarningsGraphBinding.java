/*
 * Builds or wraps the item_weekly_earnings_graph view tree, whose root is a LinearLayoutCompat,
 * and exposes a date text view and a bar view. inflate creates the tree and passes it to bind.
 * bind requires both children and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class ItemWeeklyEarningsGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Typed as a plain View, so bind checks only that the id exists, not the widget class.
   */
  @NonNull
  public final View vBar;

  private ItemWeeklyEarningsGraphBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvDate, @NonNull View vBar) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyEarningsGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyEarningsGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached by the inflater, so the returned view
    // is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_weekly_earnings_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyEarningsGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDate;
      AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.vBar;
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root class would be.
      return new ItemWeeklyEarningsGraphBinding((LinearLayoutCompat) rootView, tvDate, vBar);
    }
    // For tvDate, the message reads like "Missing required view with ID:
    // com.evsatix.driver:id/tvDate", using the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
