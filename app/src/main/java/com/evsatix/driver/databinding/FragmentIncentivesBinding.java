/*
 * Binds the incentives screen layout for view binding. Inflating always ends in bind, which finds
 * the eight required children by id one after another and returns an immutable holder, or throws
 * naming the first one that is missing. Callers use the public fields to reach the RecyclerView,
 * the ProgressBar and the text and navigation views, and getRoot for the top-level layout.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Final and immutable; every field is set once from the views that bind found.
 */
public final class FragmentIncentivesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbIncentives;

  @NonNull
  public final RecyclerView rvIncentives;

  @NonNull
  public final AppCompatTextView tvNoIncentives;

  @NonNull
  public final View vDivider;

  /**
   * Private, so a holder exists only after bind has confirmed that every view is present.
   */
  private FragmentIncentivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameBack, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView ivBack, @NonNull ProgressBar pbIncentives,
      @NonNull RecyclerView rvIncentives, @NonNull AppCompatTextView tvNoIncentives,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.frameBack = frameBack;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBack = ivBack;
    this.pbIncentives = pbIncentives;
    this.rvIncentives = rvIncentives;
    this.tvNoIncentives = tvNoIncentives;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncentivesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must add getRoot() to its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncentivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the view by
    // hand; this way the inflated layout itself is returned and passed to bind, not the parent. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_incentives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncentivesBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so after a break it names whichever view was
    // not found.
    missingId: {
      id = R.id.frameBack;
      FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The lookup uses the layout's own id pb_incentives, which is spelled differently from the
      // field name pbIncentives.
      id = R.id.pb_incentives;
      ProgressBar pbIncentives = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbIncentives == null) {
        break missingId;
      }

      id = R.id.rvIncentives;
      RecyclerView rvIncentives = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvIncentives == null) {
        break missingId;
      }

      id = R.id.tvNoIncentives;
      AppCompatTextView tvNoIncentives = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoIncentives == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentIncentivesBinding((ConstraintLayout) rootView, frameBack, guideline1,
          guideline2, ivBack, pbIncentives, rvIncentives, tvNoIncentives, vDivider);
    }
    // For example, if rvIncentives is absent, the first five lookups succeed, id holds
    // R.id.rvIncentives at the break, and that view's resource name is added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
