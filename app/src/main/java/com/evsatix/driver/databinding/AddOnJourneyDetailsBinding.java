/*
 * Binds the four ID-bearing views of the add_on_journey_details layout, whose root is a
 * LinearLayoutCompat, to public final fields. inflate builds the layout and delegates to bind, and
 * bind returns an instance only when all four views are found.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evsatix.driver.R;

public final class AddOnJourneyDetailsBinding implements ViewBinding {
  /**
   * The root is kept private, and getRoot returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAddOn;

  @NonNull
  public final AppCompatTextView tvAddOn;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final View vDivider;

  private AddOnJourneyDetailsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivAddOn,
      @NonNull AppCompatTextView tvAddOn, @NonNull AppCompatTextView tvNumber,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAddOn = ivAddOn;
    this.tvAddOn = tvAddOn;
    this.tvNumber = tvNumber;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnJourneyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static AddOnJourneyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_on_journey_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOnJourneyDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in field order, iv_addOn first and v_divider last; a break carries the failing
    // id to the throw below.
    missingId: {
      id = R.id.iv_addOn;
      ImageView ivAddOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddOn == null) {
        break missingId;
      }

      id = R.id.tv_addOn;
      AppCompatTextView tvAddOn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddOn == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The same v_divider ID appears in the journey details binding, but this lookup searches
      // only beneath this rootView, so the two results stay separate.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a tree whose top view is not a
      // LinearLayoutCompat.
      return new AddOnJourneyDetailsBinding((LinearLayoutCompat) rootView, ivAddOn, tvAddOn,
          tvNumber, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
