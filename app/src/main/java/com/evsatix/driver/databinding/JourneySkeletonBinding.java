/*
 * Wraps the journey_skeleton view tree, whose root is a ShimmerFrameLayout that is exposed both as
 * the private root and as rootLayoutSkeleton. Eight descendants are required. Six are held as
 * plain View, so bind checks only that their ids exist. The two guidelines are cast to Guideline.
 * inflate builds the tree and passes it to bind. bind returns a complete binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

public final class JourneySkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * A plain View: any widget class with this id is accepted.
   */
  @NonNull
  public final View clPreRideSkeleton;

  @NonNull
  public final View frameNoteSkeleton;

  /**
   * Cast in bind, so a view with this id that is not a Guideline throws a ClassCastException
   * there.
   */
  @NonNull
  public final Guideline guideline1Skeleton;

  @NonNull
  public final Guideline guideline2Skeleton;

  @NonNull
  public final View ivPaymentSkeleton;

  @NonNull
  public final View profileLayoutSkeleton;

  @NonNull
  public final View relButtonSkeleton;

  /**
   * The same object as rootView, typed the same way.
   */
  @NonNull
  public final ShimmerFrameLayout rootLayoutSkeleton;

  @NonNull
  public final View vDividerSkeleton;

  private JourneySkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View clPreRideSkeleton, @NonNull View frameNoteSkeleton,
      @NonNull Guideline guideline1Skeleton, @NonNull Guideline guideline2Skeleton,
      @NonNull View ivPaymentSkeleton, @NonNull View profileLayoutSkeleton,
      @NonNull View relButtonSkeleton, @NonNull ShimmerFrameLayout rootLayoutSkeleton,
      @NonNull View vDividerSkeleton) {
    this.rootView = rootView;
    this.clPreRideSkeleton = clPreRideSkeleton;
    this.frameNoteSkeleton = frameNoteSkeleton;
    this.guideline1Skeleton = guideline1Skeleton;
    this.guideline2Skeleton = guideline2Skeleton;
    this.ivPaymentSkeleton = ivPaymentSkeleton;
    this.profileLayoutSkeleton = profileLayoutSkeleton;
    this.relButtonSkeleton = relButtonSkeleton;
    this.rootLayoutSkeleton = rootLayoutSkeleton;
    this.vDividerSkeleton = vDividerSkeleton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, keeping the returned view as this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.journey_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneySkeletonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup returns null, the break leaves this block
    // with id naming that view.
    missingId: {
      id = R.id.clPreRideSkeleton;
      View clPreRideSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (clPreRideSkeleton == null) {
        break missingId;
      }

      id = R.id.frameNoteSkeleton;
      View frameNoteSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (frameNoteSkeleton == null) {
        break missingId;
      }

      id = R.id.guideline1Skeleton;
      Guideline guideline1Skeleton = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1Skeleton == null) {
        break missingId;
      }

      id = R.id.guideline2Skeleton;
      Guideline guideline2Skeleton = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2Skeleton == null) {
        break missingId;
      }

      id = R.id.ivPaymentSkeleton;
      View ivPaymentSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSkeleton == null) {
        break missingId;
      }

      id = R.id.profileLayoutSkeleton;
      View profileLayoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (profileLayoutSkeleton == null) {
        break missingId;
      }

      id = R.id.relButtonSkeleton;
      View relButtonSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (relButtonSkeleton == null) {
        break missingId;
      }

      // Taken from rootView by cast, since findChildViewById searches only beneath it. A root of
      // another class fails here with a ClassCastException.
      ShimmerFrameLayout rootLayoutSkeleton = (ShimmerFrameLayout) rootView;

      id = R.id.vDividerSkeleton;
      View vDividerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSkeleton == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new JourneySkeletonBinding((ShimmerFrameLayout) rootView, clPreRideSkeleton,
          frameNoteSkeleton, guideline1Skeleton, guideline2Skeleton, ivPaymentSkeleton,
          profileLayoutSkeleton, relButtonSkeleton, rootLayoutSkeleton, vDividerSkeleton);
    }
    // Checks run in field order. With clPreRideSkeleton and vDividerSkeleton both absent, the
    // message names clPreRideSkeleton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
