/*
 * Gives typed access to the views of the bottom_sheet_accept_reject layout, including a nested
 * binding for an included footer layout. The inflate overloads build the tree and pass it to bind.
 * bind searches for sixteen children in a fixed order and stops at the first one that is missing.
 * The constructor runs only after every lookup has succeeded, so all public fields are set once
 * and never change.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class BottomSheetAcceptRejectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for an included layout rather than a single view, so callers reach the
   * footer's own views through this object.
   */
  @NonNull
  public final ButtonLayoutBinding footerButton;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout linMain;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvApproxPrice;

  @NonNull
  public final AppCompatTextView tvApproxTimeAwayLarge;

  @NonNull
  public final AppCompatTextView tvApproxTimeAwaySmall;

  @NonNull
  public final AppCompatTextView tvBonusReward;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvHasAddOns;

  @NonNull
  public final AppCompatTextView tvLabelAddOn;

  @NonNull
  public final AppCompatTextView tvLabelScheduled;

  @NonNull
  public final AppCompatTextView tvPickupTime;

  @NonNull
  public final AppCompatTextView tvTimeToReach;

  @NonNull
  public final AppCompatTextView tvTimer;

  private BottomSheetAcceptRejectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLayoutBinding footerButton, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLocation, @NonNull LinearLayout linMain,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvApproxPrice,
      @NonNull AppCompatTextView tvApproxTimeAwayLarge,
      @NonNull AppCompatTextView tvApproxTimeAwaySmall, @NonNull AppCompatTextView tvBonusReward,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvHasAddOns,
      @NonNull AppCompatTextView tvLabelAddOn, @NonNull AppCompatTextView tvLabelScheduled,
      @NonNull AppCompatTextView tvPickupTime, @NonNull AppCompatTextView tvTimeToReach,
      @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.footerButton = footerButton;
    this.ivClose = ivClose;
    this.ivLocation = ivLocation;
    this.linMain = linMain;
    this.tvAddress = tvAddress;
    this.tvApproxPrice = tvApproxPrice;
    this.tvApproxTimeAwayLarge = tvApproxTimeAwayLarge;
    this.tvApproxTimeAwaySmall = tvApproxTimeAwaySmall;
    this.tvBonusReward = tvBonusReward;
    this.tvDistance = tvDistance;
    this.tvHasAddOns = tvHasAddOns;
    this.tvLabelAddOn = tvLabelAddOn;
    this.tvLabelScheduled = tvLabelScheduled;
    this.tvPickupTime = tvPickupTime;
    this.tvTimeToReach = tvTimeToReach;
    this.tvTimer = tvTimer;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, the view a caller adds to its container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAcceptRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added with addView
   * afterwards, so a null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static BottomSheetAcceptRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_accept_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAcceptRejectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // the earliest one in this sequence wins.
      id = R.id.footerButton;
      View footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }
      // The include's root view is handed to ButtonLayoutBinding.bind before the next lookup, so
      // the nested binding exists before iv_close is searched for.
      ButtonLayoutBinding binding_footerButton = ButtonLayoutBinding.bind(footerButton);

      id = R.id.iv_close;
      // The cast runs on whatever view carries this id: a view of another class causes a
      // ClassCastException instead of the missing-view exception.
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.lin_main;
      LinearLayout linMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linMain == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_approxPrice;
      AppCompatTextView tvApproxPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApproxPrice == null) {
        break missingId;
      }

      // The large and small time views have separate ids and are two separate required lookups, so
      // either one alone being absent stops the bind.
      id = R.id.tv_approxTimeAway_large;
      AppCompatTextView tvApproxTimeAwayLarge =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApproxTimeAwayLarge == null) {
        break missingId;
      }

      id = R.id.tv_approxTimeAway_small;
      AppCompatTextView tvApproxTimeAwaySmall =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApproxTimeAwaySmall == null) {
        break missingId;
      }

      id = R.id.tv_bonus_reward;
      AppCompatTextView tvBonusReward = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBonusReward == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_has_addOns;
      AppCompatTextView tvHasAddOns = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHasAddOns == null) {
        break missingId;
      }

      id = R.id.tv_label_addOn;
      AppCompatTextView tvLabelAddOn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAddOn == null) {
        break missingId;
      }

      id = R.id.tv_label_scheduled;
      AppCompatTextView tvLabelScheduled =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelScheduled == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time;
      AppCompatTextView tvPickupTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      id = R.id.tv_time_to_reach;
      AppCompatTextView tvTimeToReach = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToReach == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another class fails with
      // ClassCastException only after all sixteen lookups have passed.
      return new BottomSheetAcceptRejectBinding((ConstraintLayout) rootView, binding_footerButton,
          ivClose, ivLocation, linMain, tvAddress, tvApproxPrice, tvApproxTimeAwayLarge,
          tvApproxTimeAwaySmall, tvBonusReward, tvDistance, tvHasAddOns, tvLabelAddOn,
          tvLabelScheduled, tvPickupTime, tvTimeToReach, tvTimer);
    }
    // If only tv_timer is missing, the fifteen earlier lookups succeed and id is R.id.tv_timer at
    // the break, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
