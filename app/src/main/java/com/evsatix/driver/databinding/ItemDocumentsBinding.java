/*
 * Gathers the views of item_documents, six children under a ConstraintLayout root: a
 * LinearLayoutCompat and five text views. inflate creates the layout and hands its root to bind.
 * bind resolves each child by id in a fixed order and builds the holder, or throws an exception
 * naming the first child it cannot find.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class ItemDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat permitLayout;

  @NonNull
  public final AppCompatTextView tvExpiry;

  @NonNull
  public final AppCompatTextView tvExpiryValue;

  @NonNull
  public final AppCompatTextView tvHeading;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvNumberValue;

  /**
   * Private; only bind calls it, with all six children already found non-null.
   */
  private ItemDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat permitLayout, @NonNull AppCompatTextView tvExpiry,
      @NonNull AppCompatTextView tvExpiryValue, @NonNull AppCompatTextView tvHeading,
      @NonNull AppCompatTextView tvNumber, @NonNull AppCompatTextView tvNumberValue) {
    this.rootView = rootView;
    this.permitLayout = permitLayout;
    this.tvExpiry = tvExpiry;
    this.tvExpiryValue = tvExpiryValue;
    this.tvHeading = tvHeading;
    this.tvNumber = tvNumber;
    this.tvNumberValue = tvNumberValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the returned view while parent supplies layout
    // parameters; addView then needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentsBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.permitLayout;
      // Returns null if rootView is not a ViewGroup, so that case is reported as a missing
      // permitLayout.
      LinearLayoutCompat permitLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (permitLayout == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      AppCompatTextView tvExpiry = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvExpiryValue;
      AppCompatTextView tvExpiryValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryValue == null) {
        break missingId;
      }

      // A view with this id but not an AppCompatTextView passes the null check and fails at the
      // cast with ClassCastException.
      id = R.id.tvHeading;
      AppCompatTextView tvHeading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberValue;
      AppCompatTextView tvNumberValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemDocumentsBinding((ConstraintLayout) rootView, permitLayout, tvExpiry,
          tvExpiryValue, tvHeading, tvNumber, tvNumberValue);
    }
    // If tvHeading is the first absent view, id is R.id.tvHeading here, and tvNumber and
    // tvNumberValue were never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view, e.g. "com.evsatix.driver:id/tvExpiryValue".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
