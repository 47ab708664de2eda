/*
 * Gives typed access to the views of the bottom_sheet_fragment_app_tour_guide layout: a button, a
 * FrameLayout, an indicator LinearLayout, a ProgressBar, a close container and a ViewPager2. The
 * inflate overloads build the tree and pass it to bind. bind resolves six children in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evsatix.driver.R;

public final class BottomSheetFragmentAppTourGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final FrameLayout frameViewpager;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ProgressBar pbAppTourGuide;

  @NonNull
  public final RelativeLayout relClose;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and reached only from bind after all six lookups succeed, so every field is non-null
   * and final.
   */
  private BottomSheetFragmentAppTourGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull FrameLayout frameViewpager,
      @NonNull LinearLayout indicatorLayout, @NonNull ProgressBar pbAppTourGuide,
      @NonNull RelativeLayout relClose, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.frameViewpager = frameViewpager;
    this.indicatorLayout = indicatorLayout;
    this.pbAppTourGuide = pbAppTourGuide;
    this.relClose = relClose;
    this.viewPager = viewPager;
  }

  /**
   * No separate field refers to the root, so this getter is the only way to reach the
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentAppTourGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by calling addView after inflation, not by the inflater, so passing
   * true with a null parent is not supported.
   */
  @NonNull
  public static BottomSheetFragmentAppTourGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_app_tour_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentAppTourGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the block, so later ids are never
      // checked once one is missing.
      id = R.id.btn_continue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.frame_viewpager;
      FrameLayout frameViewpager = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameViewpager == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.pb_app_tour_guide;
      ProgressBar pbAppTourGuide = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbAppTourGuide == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // ViewPager2 is matched by cast as well: a different view class with this id throws
      // ClassCastException rather than the missing-view exception.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a wrong root class is reported only when
      // every child is present.
      return new BottomSheetFragmentAppTourGuideBinding((ConstraintLayout) rootView, btnContinue,
          frameViewpager, indicatorLayout, pbAppTourGuide, relClose, viewPager);
    }
    // Example: if indicator_layout is absent, btn_continue and frame_viewpager have already been
    // found, and id is R.id.indicator_layout when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
