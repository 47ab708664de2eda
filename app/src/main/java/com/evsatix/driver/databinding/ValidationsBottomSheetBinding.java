/*
 * Binds the validations_bottom_sheet layout: a close area, address and pickup-time text views, and
 * a footer that is an included layout wrapped in its own ButtonLayoutBinding. inflate delegates to
 * bind, which resolves the four children in a fixed order and throws a NullPointerException naming
 * the first missing ID.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class ValidationsBottomSheetBinding implements ViewBinding {
  /**
   * Holds a nested binding rather than a View, so the footer's inner views are reached through it.
   */
  @NonNull
  public final ButtonLayoutBinding footerButton;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relClose;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvPickupTime;

  private ValidationsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLayoutBinding footerButton, @NonNull RelativeLayout relClose,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvPickupTime) {
    this.rootView = rootView;
    this.footerButton = footerButton;
    this.relClose = relClose;
    this.tvAddress = tvAddress;
    this.tvPickupTime = tvPickupTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the layout root, not the parent, is returned; parent must
    // be non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.validations_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationsBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.footer_button;
      View footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }
      // The footer is bound as soon as it is found, before the remaining lookups, so this happens
      // even if a later view turns out to be missing.
      ButtonLayoutBinding binding_footerButton = ButtonLayoutBinding.bind(footerButton);

      id = R.id.rel_close;
      RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time;
      AppCompatTextView tvPickupTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ValidationsBottomSheetBinding((ConstraintLayout) rootView, binding_footerButton,
          relClose, tvAddress, tvPickupTime);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
