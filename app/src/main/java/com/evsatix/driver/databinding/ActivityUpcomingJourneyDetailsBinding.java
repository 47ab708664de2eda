/*
 * Holds direct references to the views with IDs in the activity_upcoming_journey_details layout,
 * so callers read fields instead of searching the tree themselves. An instance comes either from
 * inflate, which builds the layout from resources and then passes its root to bind, or from bind
 * on a view tree that already exists. bind resolves each ID under the root, casts it to the
 * declared widget type, and hands all results to the private constructor, so an instance exists
 * only when every view was found. The fields are final and set once, so a binding keeps pointing
 * at the same views for its whole life.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;
import com.evsatix.driver.presentation.ui.widgets.ProfileLayout;

public final class ActivityUpcomingJourneyDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the ConstraintLayout that bind
   * cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once by the constructor; none can be null on an
   * instance, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final FrameLayout addOnDropDownLayout;

  @NonNull
  public final Button btnPreRide;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final FrameLayout frameNote;

  @NonNull
  public final FrameLayout framePickUpAddress;

  /**
   * Guideline views are bound like any other view; bind requires both guideline1 and guideline2 to
   * be present in the tree.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivAddonDropdown;

  /**
   * Declared as a plain ImageView, unlike the AppCompatImageView fields around it, so bind casts
   * the looked-up view only to ImageView.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final AppCompatImageView ivModesDropdown;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final FrameLayout layoutMode;

  @NonNull
  public final LinearLayoutCompat llAddons;

  @NonNull
  public final LinearLayoutCompat llSetupModes;

  @NonNull
  public final ProgressBar loader;

  /**
   * A ConstraintLayout found by ID under the root and separate from rootView, which bind obtains
   * by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Typed as the app's ProfileLayout widget, so the view with this ID must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ProfileLayout profileLayout;

  /**
   * The RecyclerView fields hold only the views; nothing here sets an adapter or layout manager,
   * so callers must attach those before the lists show items.
   */
  @NonNull
  public final RecyclerView rvAddOn;

  @NonNull
  public final RecyclerView rvSetupModes;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout setupModesDropDownLayout;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressNumber;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvModeType;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvPickupTime;

  /**
   * The View-typed fields from here on are stored without any cast, so any view class with the
   * matching ID satisfies bind.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDividerAddOns;

  @NonNull
  public final View vDividerSetupModes;

  @NonNull
  public final View vDividerSetupModesTwo;

  /**
   * Private so instances come only from bind, which passes views that have already been checked
   * for presence.
   */
  private ActivityUpcomingJourneyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addOnDropDownLayout, @NonNull Button btnPreRide,
      @NonNull FrameLayout frameBack, @NonNull FrameLayout frameNote,
      @NonNull FrameLayout framePickUpAddress, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivAddonDropdown,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivMap,
      @NonNull AppCompatImageView ivModesDropdown, @NonNull AppCompatImageView ivOptions,
      @NonNull FrameLayout layoutMode, @NonNull LinearLayoutCompat llAddons,
      @NonNull LinearLayoutCompat llSetupModes, @NonNull ProgressBar loader,
      @NonNull ConstraintLayout mainLayout, @NonNull ProfileLayout profileLayout,
      @NonNull RecyclerView rvAddOn, @NonNull RecyclerView rvSetupModes,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout setupModesDropDownLayout,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAddressNumber,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvModeType, @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvPickupTime, @NonNull View vDivider, @NonNull View vDivider1,
      @NonNull View vDividerAddOns, @NonNull View vDividerSetupModes,
      @NonNull View vDividerSetupModesTwo) {
    // Parameter order must match the argument order used in bind; many parameters share a type, so
    // a swapped pair would still compile but bind the wrong views.
    this.rootView = rootView;
    this.addOnDropDownLayout = addOnDropDownLayout;
    this.btnPreRide = btnPreRide;
    this.frameBack = frameBack;
    this.frameNote = frameNote;
    this.framePickUpAddress = framePickUpAddress;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivAddonDropdown = ivAddonDropdown;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivMap = ivMap;
    this.ivModesDropdown = ivModesDropdown;
    this.ivOptions = ivOptions;
    this.layoutMode = layoutMode;
    this.llAddons = llAddons;
    this.llSetupModes = llSetupModes;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.profileLayout = profileLayout;
    this.rvAddOn = rvAddOn;
    this.rvSetupModes = rvSetupModes;
    this.scrollView = scrollView;
    this.setupModesDropDownLayout = setupModesDropDownLayout;
    this.tvAddress = tvAddress;
    this.tvAddressNumber = tvAddressNumber;
    this.tvDistance = tvDistance;
    this.tvHeader = tvHeader;
    this.tvModeType = tvModeType;
    this.tvNote = tvNote;
    this.tvPickupTime = tvPickupTime;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
    this.vDividerAddOns = vDividerAddOns;
    this.vDividerSetupModes = vDividerSetupModes;
    this.vDividerSetupModesTwo = vDividerSetupModesTwo;
  }

  /**
   * Fulfils the ViewBinding contract by returning the top of the tree, the same object that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent layout parameters and is not attached
   * anywhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityUpcomingJourneyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityUpcomingJourneyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false so that the inflater returns the layout's own root
    // rather than parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_upcoming_journey_details, parent, false);
    // Attaching is done by hand after inflation, which keeps root pointing at the new view for the
    // bind call below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and that contains every required ID;
   * otherwise it fails with NullPointerException naming the first absent ID, or with
   * ClassCastException if a view or the root has the wrong type.
   */
  @NonNull
  public static ActivityUpcomingJourneyDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of the labelled block skips the constructor call and falls through to the error
    // path, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that, whenever a break happens, it names exactly the
      // view that was not found.
      id = R.id.add_on_drop_down_layout;
      // findChildViewById searches beneath rootView; a null result means no view in that tree
      // carries this ID.
      FrameLayout addOnDropDownLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addOnDropDownLayout == null) {
        break missingId;
      }

      id = R.id.btn_pre_ride;
      Button btnPreRide = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPreRide == null) {
        break missingId;
      }

      id = R.id.frame_back;
      FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      id = R.id.frame_note;
      FrameLayout frameNote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameNote == null) {
        break missingId;
      }

      id = R.id.frame_pick_up_address;
      FrameLayout framePickUpAddress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framePickUpAddress == null) {
        break missingId;
      }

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

      id = R.id.iv_addon_dropdown;
      AppCompatImageView ivAddonDropdown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddonDropdown == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_map;
      AppCompatImageView ivMap = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_modes_dropdown;
      AppCompatImageView ivModesDropdown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModesDropdown == null) {
        break missingId;
      }

      id = R.id.iv_options;
      AppCompatImageView ivOptions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      FrameLayout layoutMode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.ll_addons;
      LinearLayoutCompat llAddons = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAddons == null) {
        break missingId;
      }

      id = R.id.ll_setup_modes;
      LinearLayoutCompat llSetupModes = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSetupModes == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Checked in sequence with the rest: if both loader and main_layout were absent, the error
      // would name loader, since it is looked up first.
      id = R.id.main_layout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ProfileLayout profileLayout = (ProfileLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.rv_add_on;
      RecyclerView rvAddOn = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAddOn == null) {
        break missingId;
      }

      id = R.id.rv_setup_modes;
      RecyclerView rvSetupModes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSetupModes == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setup_modes_drop_down_layout;
      FrameLayout setupModesDropDownLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (setupModesDropDownLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_number;
      AppCompatTextView tvAddressNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNumber == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_mode_type;
      AppCompatTextView tvModeType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeType == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppCompatTextView tvNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time;
      AppCompatTextView tvPickupTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      // These divider lookups need no cast because their fields are typed as plain View.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider_add_ons;
      View vDividerAddOns = ViewBindings.findChildViewById(rootView, id);
      if (vDividerAddOns == null) {
        break missingId;
      }

      id = R.id.v_divider_setup_modes;
      View vDividerSetupModes = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSetupModes == null) {
        break missingId;
      }

      id = R.id.v_divider_setup_modes_two;
      View vDividerSetupModesTwo = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSetupModesTwo == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed; the root cast to ConstraintLayout comes after
      // them, so a tree with a missing ID reports that ID even if its root type is also wrong.
      return new ActivityUpcomingJourneyDetailsBinding((ConstraintLayout) rootView,
          addOnDropDownLayout, btnPreRide, frameBack, frameNote, framePickUpAddress, guideline1,
          guideline2, ivAddonDropdown, ivBack, ivCopy, ivMap, ivModesDropdown, ivOptions,
          layoutMode, llAddons, llSetupModes, loader, mainLayout, profileLayout, rvAddOn,
          rvSetupModes, scrollView, setupModesDropDownLayout, tvAddress, tvAddressNumber,
          tvDistance, tvHeader, tvModeType, tvNote, tvPickupTime, vDivider, vDivider1, vDividerAddOns,
          vDividerSetupModes, vDividerSetupModesTwo);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so the
    // message identifies the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
