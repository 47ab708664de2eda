/*
 * Binds R.layout.fragment_earnings, whose NestedScrollView root contains thirty-two views
 * referenced by public final fields: guidelines, drop-down and previous/next image views, linear
 * and constraint layouts, four RecyclerViews, text views and plain dividers. The inflate overloads
 * inflate the layout and pass its root to bind, which resolves every field by id in one fixed
 * sequence before the private constructor runs. If any id is absent from the tree, bind throws a
 * NullPointerException naming the first missing id in that sequence, so callers get either a fully
 * populated binding or none.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import androidx.viewbinding.ViewBindings;

public final class FragmentEarningsBinding implements ViewBinding {
  /**
   * The outer scroll container returned by getRoot. It is distinct from rootLayoutExtras and
   * rootLayoutNetFare, which are nested ConstraintLayouts found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Guideline fields are looked up like any other view, so the layout must keep both guideline ids
   * or bind fails.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * The three drop-down image views are typed AppCompatImageView, and bind casts to exactly that
   * class, so the layout elements must be instances of it or of a subclass.
   */
  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final AppCompatImageView ivDropDownExtras;

  @NonNull
  public final AppCompatImageView ivDropDownFare;

  /**
   * ivNext and ivPrevious are held as ImageView, which also accepts an AppCompatImageView, so
   * these two casts are the less strict ones.
   */
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayoutCompat linExtras;

  @NonNull
  public final LinearLayoutCompat linNetFare;

  @NonNull
  public final LinearLayoutCompat linTip;

  @NonNull
  public final LinearLayoutCompat linTotalEarnings;

  /**
   * relPrevNext is a RelativeLayout; changing its element type in the layout would make the cast
   * in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout relPrevNext;

  @NonNull
  public final ConstraintLayout rootLayoutExtras;

  @NonNull
  public final ConstraintLayout rootLayoutNetFare;

  /**
   * Four RecyclerViews follow. This class only holds the references and sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView rvEarningBreak;

  @NonNull
  public final RecyclerView rvExtras;

  @NonNull
  public final RecyclerView rvNetFare;

  @NonNull
  public final RecyclerView rvWeeklyEarningsGraph;

  /**
   * tvAmount and the other text fields are AppCompatTextView, and bind casts to that class, so the
   * layout must produce instances of it or of a subclass.
   */
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDateIndicator;

  @NonNull
  public final AppCompatTextView tvExtras;

  @NonNull
  public final AppCompatTextView tvHighestValue;

  @NonNull
  public final AppCompatTextView tvNetFare;

  @NonNull
  public final AppCompatTextView tvNumberOfJourneys;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTotalExtras;

  @NonNull
  public final AppCompatTextView tvTotalNetFare;

  @NonNull
  public final AppCompatTextView tvTotalTips;

  /**
   * vDivider, vDividerExtras, vDividerTip and vHighestValue are held as plain View, so callers get
   * no subclass-specific methods on them.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDividerExtras;

  @NonNull
  public final View vDividerTip;

  @NonNull
  public final View vHighestValue;

  /**
   * Private so that instances come only from bind, which has already verified that every argument
   * is non-null.
   */
  private FragmentEarningsBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView ivDropDown, @NonNull AppCompatImageView ivDropDownExtras,
      @NonNull AppCompatImageView ivDropDownFare, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull LinearLayoutCompat linExtras,
      @NonNull LinearLayoutCompat linNetFare, @NonNull LinearLayoutCompat linTip,
      @NonNull LinearLayoutCompat linTotalEarnings, @NonNull RelativeLayout relPrevNext,
      @NonNull ConstraintLayout rootLayoutExtras, @NonNull ConstraintLayout rootLayoutNetFare,
      @NonNull RecyclerView rvEarningBreak, @NonNull RecyclerView rvExtras,
      @NonNull RecyclerView rvNetFare, @NonNull RecyclerView rvWeeklyEarningsGraph,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDateIndicator,
      @NonNull AppCompatTextView tvExtras, @NonNull AppCompatTextView tvHighestValue,
      @NonNull AppCompatTextView tvNetFare, @NonNull AppCompatTextView tvNumberOfJourneys,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTotalExtras,
      @NonNull AppCompatTextView tvTotalNetFare, @NonNull AppCompatTextView tvTotalTips,
      @NonNull View vDivider, @NonNull View vDividerExtras, @NonNull View vDividerTip,
      @NonNull View vHighestValue) {
    // Each field is assigned once from a constructor argument and cannot change afterwards, as all
    // are final.
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivDropDown = ivDropDown;
    this.ivDropDownExtras = ivDropDownExtras;
    this.ivDropDownFare = ivDropDownFare;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.linExtras = linExtras;
    this.linNetFare = linNetFare;
    this.linTip = linTip;
    this.linTotalEarnings = linTotalEarnings;
    this.relPrevNext = relPrevNext;
    this.rootLayoutExtras = rootLayoutExtras;
    this.rootLayoutNetFare = rootLayoutNetFare;
    this.rvEarningBreak = rvEarningBreak;
    this.rvExtras = rvExtras;
    this.rvNetFare = rvNetFare;
    this.rvWeeklyEarningsGraph = rvWeeklyEarningsGraph;
    this.tvAmount = tvAmount;
    this.tvDateIndicator = tvDateIndicator;
    this.tvExtras = tvExtras;
    this.tvHighestValue = tvHighestValue;
    this.tvNetFare = tvNetFare;
    this.tvNumberOfJourneys = tvNumberOfJourneys;
    this.tvTip = tvTip;
    this.tvTotalExtras = tvTotalExtras;
    this.tvTotalNetFare = tvTotalNetFare;
    this.tvTotalTips = tvTotalTips;
    this.vDivider = vDivider;
    this.vDividerExtras = vDividerExtras;
    this.vDividerTip = vDividerTip;
    this.vHighestValue = vHighestValue;
  }

  /**
   * The return type is narrowed to NestedScrollView, so callers get the scroll container without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent-derived layout parameters and is
   * never attached.
   */
  @NonNull
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters and false for attachment, so it
    // returns the scroll view itself rather than parent. attachToParent true then adds it
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEarningsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and reaches
    // the error message.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the exception;
    // returning from inside it is the only success path.
    missingId: {
      // Lookups proceed in field order. For example, if both linTip and tvTip are absent, the
      // break happens at linTip and tvTip is never searched.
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

      id = R.id.ivDropDown;
      // A view found with the wrong class fails this cast with ClassCastException instead of
      // producing the missing-id error.
      AppCompatImageView ivDropDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.ivDropDownExtras;
      AppCompatImageView ivDropDownExtras = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDownExtras == null) {
        break missingId;
      }

      id = R.id.ivDropDownFare;
      AppCompatImageView ivDropDownFare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropDownFare == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.linExtras;
      LinearLayoutCompat linExtras = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linExtras == null) {
        break missingId;
      }

      id = R.id.linNetFare;
      LinearLayoutCompat linNetFare = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linNetFare == null) {
        break missingId;
      }

      id = R.id.linTip;
      LinearLayoutCompat linTip = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linTip == null) {
        break missingId;
      }

      id = R.id.linTotalEarnings;
      LinearLayoutCompat linTotalEarnings = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linTotalEarnings == null) {
        break missingId;
      }

      id = R.id.relPrevNext;
      RelativeLayout relPrevNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relPrevNext == null) {
        break missingId;
      }

      id = R.id.rootLayoutExtras;
      ConstraintLayout rootLayoutExtras = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutExtras == null) {
        break missingId;
      }

      id = R.id.rootLayoutNetFare;
      ConstraintLayout rootLayoutNetFare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutNetFare == null) {
        break missingId;
      }

      // The id rv_earning_break is the only one here that differs from its field name,
      // rvEarningBreak.
      id = R.id.rv_earning_break;
      RecyclerView rvEarningBreak = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEarningBreak == null) {
        break missingId;
      }

      id = R.id.rvExtras;
      RecyclerView rvExtras = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvExtras == null) {
        break missingId;
      }

      id = R.id.rvNetFare;
      RecyclerView rvNetFare = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNetFare == null) {
        break missingId;
      }

      // rvWeeklyEarningsGraph is the last RecyclerView checked; after it come the ten text views.
      id = R.id.rvWeeklyEarningsGraph;
      RecyclerView rvWeeklyEarningsGraph = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWeeklyEarningsGraph == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDateIndicator;
      AppCompatTextView tvDateIndicator = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateIndicator == null) {
        break missingId;
      }

      id = R.id.tvExtras;
      AppCompatTextView tvExtras = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtras == null) {
        break missingId;
      }

      id = R.id.tvHighestValue;
      AppCompatTextView tvHighestValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighestValue == null) {
        break missingId;
      }

      id = R.id.tvNetFare;
      AppCompatTextView tvNetFare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetFare == null) {
        break missingId;
      }

      id = R.id.tvNumberOfJourneys;
      AppCompatTextView tvNumberOfJourneys = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfJourneys == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTotalExtras;
      AppCompatTextView tvTotalExtras = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExtras == null) {
        break missingId;
      }

      id = R.id.tvTotalNetFare;
      AppCompatTextView tvTotalNetFare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNetFare == null) {
        break missingId;
      }

      id = R.id.tvTotalTips;
      AppCompatTextView tvTotalTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTips == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Plain View lookups need no cast, so only absence, not element type, can make these four
      // steps fail.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDividerExtras;
      View vDividerExtras = ViewBindings.findChildViewById(rootView, id);
      if (vDividerExtras == null) {
        break missingId;
      }

      id = R.id.vDividerTip;
      View vDividerTip = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTip == null) {
        break missingId;
      }

      id = R.id.vHighestValue;
      View vHighestValue = ViewBindings.findChildViewById(rootView, id);
      if (vHighestValue == null) {
        break missingId;
      }

      // All thirty-two lookups succeeded. The argument order here must match the constructor's
      // parameter order, since several parameters share a type and a swap would still compile.
      return new FragmentEarningsBinding((NestedScrollView) rootView, guideline1, guideline2,
          ivDropDown, ivDropDownExtras, ivDropDownFare, ivNext, ivPrevious, linExtras, linNetFare,
          linTip, linTotalEarnings, relPrevNext, rootLayoutExtras, rootLayoutNetFare, rvEarningBreak,
          rvExtras, rvNetFare, rvWeeklyEarningsGraph, tvAmount, tvDateIndicator, tvExtras,
          tvHighestValue, tvNetFare, tvNumberOfJourneys, tvTip, tvTotalExtras, tvTotalNetFare,
          tvTotalTips, vDivider, vDividerExtras, vDividerTip, vHighestValue);
    }
    // getResourceName converts the failing id to its resource name, and the NullPointerException
    // carries that text; for example, a missing vHighestValue yields a message ending in its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
