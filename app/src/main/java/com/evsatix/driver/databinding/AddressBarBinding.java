/*
 * Gives typed access to the eighteen ID-bearing views of the address_bar layout, whose top view is
 * a CardView, including three AddressMarker widgets and a ShimmerFrameLayout. inflate creates the
 * view tree and passes its root to bind; bind looks up every ID in a fixed sequence, casts each
 * result, and only then builds the binding through the private constructor. A tree missing any ID
 * yields a NullPointerException naming the first absent one, so a successful bind guarantees that
 * every field refers to a view in that tree.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evsatix.driver.R;
import com.evsatix.driver.presentation.widget.AddressMarker;

public final class AddressBarBinding implements ViewBinding {
  /**
   * The CardView root is private and reached through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivDottedLine;

  @NonNull
  public final AppCompatImageView ivDottedLineBig;

  @NonNull
  public final AppCompatImageView ivNavigate;

  @NonNull
  public final AppCompatImageView ivScheduledBanner;

  @NonNull
  public final LinearLayoutCompat linCurrentNavigateToPlace;

  @NonNull
  public final LinearLayoutCompat linNavigation;

  @NonNull
  public final LinearLayoutCompat linScheduledBanner;

  /**
   * The three AddressMarker fields need views of that widget class or a subclass; any other type
   * at these IDs makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final AddressMarker markerDestination;

  @NonNull
  public final AddressMarker markerNavigateToPlace;

  @NonNull
  public final AddressMarker markerStop;

  /**
   * The view with this ID must be a ShimmerFrameLayout from the Shimmer library, or the cast in
   * bind fails.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBackground;

  @NonNull
  public final AppCompatTextView tvCurrentNavigateToAddressLine1;

  @NonNull
  public final AppCompatTextView tvCurrentNavigateToAddressLine2;

  @NonNull
  public final AppCompatTextView tvDestination;

  @NonNull
  public final AppCompatTextView tvScheduledBanner;

  @NonNull
  public final AppCompatTextView tvStop;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID without a cast.
   */
  @NonNull
  public final View vDummy2;

  @NonNull
  public final View vScheduledDivider;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null on entry.
   */
  private AddressBarBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivDottedLine,
      @NonNull AppCompatImageView ivDottedLineBig, @NonNull AppCompatImageView ivNavigate,
      @NonNull AppCompatImageView ivScheduledBanner,
      @NonNull LinearLayoutCompat linCurrentNavigateToPlace,
      @NonNull LinearLayoutCompat linNavigation, @NonNull LinearLayoutCompat linScheduledBanner,
      @NonNull AddressMarker markerDestination, @NonNull AddressMarker markerNavigateToPlace,
      @NonNull AddressMarker markerStop, @NonNull ShimmerFrameLayout shimmerBackground,
      @NonNull AppCompatTextView tvCurrentNavigateToAddressLine1,
      @NonNull AppCompatTextView tvCurrentNavigateToAddressLine2,
      @NonNull AppCompatTextView tvDestination, @NonNull AppCompatTextView tvScheduledBanner,
      @NonNull AppCompatTextView tvStop, @NonNull View vDummy2,
      @NonNull View vScheduledDivider) {
    this.rootView = rootView;
    this.ivDottedLine = ivDottedLine;
    this.ivDottedLineBig = ivDottedLineBig;
    this.ivNavigate = ivNavigate;
    this.ivScheduledBanner = ivScheduledBanner;
    this.linCurrentNavigateToPlace = linCurrentNavigateToPlace;
    this.linNavigation = linNavigation;
    this.linScheduledBanner = linScheduledBanner;
    this.markerDestination = markerDestination;
    this.markerNavigateToPlace = markerNavigateToPlace;
    this.markerStop = markerStop;
    this.shimmerBackground = shimmerBackground;
    this.tvCurrentNavigateToAddressLine1 = tvCurrentNavigateToAddressLine1;
    this.tvCurrentNavigateToAddressLine2 = tvCurrentNavigateToAddressLine2;
    this.tvDestination = tvDestination;
    this.tvScheduledBanner = tvScheduledBanner;
    this.tvStop = tvStop;
    this.vDummy2 = vDummy2;
    this.vScheduledDivider = vScheduledDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static AddressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps root as the CardView itself; a non-null parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.address_bar, parent, false);
    // Calling addView with a null parent throws NullPointerException, so attachToParent set to
    // true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree built elsewhere, provided its top view is a CardView and all
   * eighteen IDs exist beneath it.
   */
  @NonNull
  public static AddressBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the error
    // path with id set to the missing view.
    missingId: {
      id = R.id.iv_dotted_line;
      AppCompatImageView ivDottedLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLine == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line_big;
      AppCompatImageView ivDottedLineBig = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLineBig == null) {
        break missingId;
      }

      id = R.id.iv_navigate;
      AppCompatImageView ivNavigate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.iv_scheduled_banner;
      AppCompatImageView ivScheduledBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScheduledBanner == null) {
        break missingId;
      }

      id = R.id.lin_current_navigate_to_place;
      LinearLayoutCompat linCurrentNavigateToPlace = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linCurrentNavigateToPlace == null) {
        break missingId;
      }

      id = R.id.lin_navigation;
      LinearLayoutCompat linNavigation = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linNavigation == null) {
        break missingId;
      }

      id = R.id.lin_scheduled_banner;
      LinearLayoutCompat linScheduledBanner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linScheduledBanner == null) {
        break missingId;
      }

      // Example of the order rule: if both marker_destination and tv_stop were absent, the
      // exception would name marker_destination because it is checked earlier.
      id = R.id.marker_destination;
      AddressMarker markerDestination = (AddressMarker) ViewBindings.findChildViewById(rootView, id);
      if (markerDestination == null) {
        break missingId;
      }

      id = R.id.marker_navigate_to_place;
      AddressMarker markerNavigateToPlace = (AddressMarker) ViewBindings.findChildViewById(rootView, id);
      if (markerNavigateToPlace == null) {
        break missingId;
      }

      id = R.id.marker_stop;
      AddressMarker markerStop = (AddressMarker) ViewBindings.findChildViewById(rootView, id);
      if (markerStop == null) {
        break missingId;
      }

      id = R.id.shimmer_background;
      ShimmerFrameLayout shimmerBackground = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerBackground == null) {
        break missingId;
      }

      id = R.id.tv_current_navigate_to_address_line1;
      AppCompatTextView tvCurrentNavigateToAddressLine1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNavigateToAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tv_current_navigate_to_address_line2;
      AppCompatTextView tvCurrentNavigateToAddressLine2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNavigateToAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      AppCompatTextView tvDestination = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_banner;
      AppCompatTextView tvScheduledBanner = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledBanner == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      AppCompatTextView tvStop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.v_dummy2;
      View vDummy2 = ViewBindings.findChildViewById(rootView, id);
      if (vDummy2 == null) {
        break missingId;
      }

      id = R.id.v_scheduled_divider;
      View vScheduledDivider = ViewBindings.findChildViewById(rootView, id);
      if (vScheduledDivider == null) {
        break missingId;
      }

      // The CardView cast sits after all lookups, so a tree with a missing ID reports that ID even
      // if its root type is also wrong.
      return new AddressBarBinding((CardView) rootView, ivDottedLine, ivDottedLineBig, ivNavigate,
          ivScheduledBanner, linCurrentNavigateToPlace, linNavigation, linScheduledBanner,
          markerDestination, markerNavigateToPlace, markerStop, shimmerBackground,
          tvCurrentNavigateToAddressLine1, tvCurrentNavigateToAddressLine2, tvDestination,
          tvScheduledBanner, tvStop, vDummy2, vScheduledDivider);
    }
    // The resource name, in package:type/entry form, replaces the bare integer so the failure
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
