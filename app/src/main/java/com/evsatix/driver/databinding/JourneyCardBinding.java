/*
 * Holds typed references into the journey_card view tree: a CardView root, exposed both as the
 * private root and as journeyCardRoot, and eight descendants found by id, including an inner
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind checks the descendants in
 * field order and either returns a binding with every view set or throws naming the first id it
 * could not find. The root itself is never looked up, only cast.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class JourneyCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameLocation;

  @NonNull
  public final AppCompatImageView ivNext;

  /**
   * The same CardView object as rootView, not a separate child.
   */
  @NonNull
  public final CardView journeyCardRoot;

  /**
   * Unlike journeyCardRoot, this is a descendant located by id under the card, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvLabelUpcomingJourney;

  @NonNull
  public final AppCompatTextView tvPickupTime;

  @NonNull
  public final AppCompatTextView tvTimeToReach;

  @NonNull
  public final View vDivider;

  private JourneyCardBinding(@NonNull CardView rootView, @NonNull FrameLayout frameLocation,
      @NonNull AppCompatImageView ivNext, @NonNull CardView journeyCardRoot,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvLabelUpcomingJourney, @NonNull AppCompatTextView tvPickupTime,
      @NonNull AppCompatTextView tvTimeToReach, @NonNull View vDivider) {
    this.rootView = rootView;
    this.frameLocation = frameLocation;
    this.ivNext = ivNext;
    this.journeyCardRoot = journeyCardRoot;
    this.rootLayout = rootLayout;
    this.tvAddress = tvAddress;
    this.tvLabelUpcomingJourney = tvLabelUpcomingJourney;
    this.tvPickupTime = tvPickupTime;
    this.tvTimeToReach = tvTimeToReach;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so inflate returns the card root that bind expects.
    View root = inflater.inflate(R.layout.journey_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id naming that view and breaks here, so control goes straight to
    // the exception after the block.
    missingId: {
      id = R.id.frameLocation;
      FrameLayout frameLocation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLocation == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // findChildViewById only looks beneath rootView, so the root reference comes from a cast. It
      // throws a ClassCastException if the layout's root is not a CardView.
      CardView journeyCardRoot = (CardView) rootView;

      // The id lookup can fail independently of the root cast above: a missing inner layout still
      // raises the NullPointerException path.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLabelUpcomingJourney;
      AppCompatTextView tvLabelUpcomingJourney = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUpcomingJourney == null) {
        break missingId;
      }

      id = R.id.tvPickupTime;
      AppCompatTextView tvPickupTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      id = R.id.tvTimeToReach;
      AppCompatTextView tvTimeToReach = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToReach == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Left untyped, so any view class with this id satisfies the check.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView is passed twice in effect, once
      // cast here and once as journeyCardRoot.
      return new JourneyCardBinding((CardView) rootView, frameLocation, ivNext, journeyCardRoot,
          rootLayout, tvAddress, tvLabelUpcomingJourney, tvPickupTime, tvTimeToReach, vDivider);
    }
    // Resolves the failing id to its full resource name for the message, for example
    // com.evsatix.driver:id/tvPickupTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
