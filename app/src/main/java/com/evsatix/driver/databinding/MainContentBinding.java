/*
 * Holds typed references to the views of the main_content layout, so callers reach each child
 * without their own lookups. Either inflate overload builds the view tree from
 * R.layout.main_content and hands it to bind. bind finds every required child by id, wraps the
 * upcoming-journey card in its own JourneyCardBinding, and passes all of them to the private
 * constructor. A binding exists only once every listed view has been found; if any is absent, bind
 * throws instead of returning a partial object. The root must be a ConstraintLayout because bind
 * casts it, and getRoot returns that same view.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evsatix.driver.R;
import com.evsatix.driver.presentation.widget.PermissionStackWidget;

/**
 * Every field is final and assigned once in the constructor, so the references stay tied to the
 * single view tree that was passed to bind.
 */
public final class MainContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOffline;

  @NonNull
  public final MaterialButton btnOnline;

  @NonNull
  public final CardView cardReferAndEarn;

  /**
   * A nested binding rather than a raw view: bind runs JourneyCardBinding.bind on the
   * card_upcoming_journey view, so the card's own children are reached through this object.
   */
  @NonNull
  public final JourneyCardBinding cardUpcomingJourney;

  @NonNull
  public final ConstraintLayout clNumberPlate;

  @NonNull
  public final ConstraintLayout clReferAndEarn;

  @NonNull
  public final FloatingActionButton fabRecenter;

  @NonNull
  public final FrameLayout flOnlineOffline;

  @NonNull
  public final FrameLayout frameEarningRatings;

  @NonNull
  public final FragmentContainerView frameMap;

  @NonNull
  public final LinearLayout frameViewEarnings;

  @NonNull
  public final AppCompatImageView ivDrawerMenu;

  @NonNull
  public final AppCompatImageView ivDubaiLogo;

  @NonNull
  public final AppCompatImageView ivHelpGuide;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivRatingArrow;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final LinearLayoutCompat linRegn;

  @NonNull
  public final LinearLayoutCompat llEarnings;

  @NonNull
  public final LinearLayoutCompat llRatings;

  @NonNull
  public final FragmentContainerView rideContainer;

  /**
   * Same object as rootView: bind casts the root itself to ConstraintLayout for this field instead
   * of searching by id, so it is present whenever the binding exists.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PermissionStackWidget stackView;

  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  @NonNull
  public final AppCompatTextView tvDubaiArabic;

  @NonNull
  public final AppCompatTextView tvLabelReferAndEarn;

  @NonNull
  public final AppCompatTextView tvLabelShareQr;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  @NonNull
  public final AppCompatTextView tvVehicleRegistration;

  @NonNull
  public final AppCompatTextView tvViewEarnings;

  /**
   * Filled from the view with id uper_line and typed as plain View, so bind does no cast on it and
   * widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View upperLine;

  /**
   * Called only from bind, after every lookup has passed its null check; the constructor itself
   * only stores each argument.
   */
  private MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOffline,
      @NonNull MaterialButton btnOnline, @NonNull CardView cardReferAndEarn,
      @NonNull JourneyCardBinding cardUpcomingJourney, @NonNull ConstraintLayout clNumberPlate,
      @NonNull ConstraintLayout clReferAndEarn, @NonNull FloatingActionButton fabRecenter,
      @NonNull FrameLayout flOnlineOffline, @NonNull FrameLayout frameEarningRatings,
      @NonNull FragmentContainerView frameMap, @NonNull LinearLayout frameViewEarnings,
      @NonNull AppCompatImageView ivDrawerMenu, @NonNull AppCompatImageView ivDubaiLogo,
      @NonNull AppCompatImageView ivHelpGuide, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatImageView ivRatingArrow,
      @NonNull AppCompatImageView ivStar, @NonNull LinearLayoutCompat linRegn,
      @NonNull LinearLayoutCompat llEarnings, @NonNull LinearLayoutCompat llRatings,
      @NonNull FragmentContainerView rideContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull PermissionStackWidget stackView, @NonNull MaterialButtonToggleGroup toggleButton,
      @NonNull AppCompatTextView tvDubaiArabic, @NonNull AppCompatTextView tvLabelReferAndEarn,
      @NonNull AppCompatTextView tvLabelShareQr, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvVehicleNumber, @NonNull AppCompatTextView tvVehicleRegistration,
      @NonNull AppCompatTextView tvViewEarnings, @NonNull View upperLine) {
    this.rootView = rootView;
    this.btnOffline = btnOffline;
    this.btnOnline = btnOnline;
    this.cardReferAndEarn = cardReferAndEarn;
    this.cardUpcomingJourney = cardUpcomingJourney;
    this.clNumberPlate = clNumberPlate;
    this.clReferAndEarn = clReferAndEarn;
    this.fabRecenter = fabRecenter;
    this.flOnlineOffline = flOnlineOffline;
    this.frameEarningRatings = frameEarningRatings;
    this.frameMap = frameMap;
    this.frameViewEarnings = frameViewEarnings;
    this.ivDrawerMenu = ivDrawerMenu;
    this.ivDubaiLogo = ivDubaiLogo;
    this.ivHelpGuide = ivHelpGuide;
    this.ivNext = ivNext;
    this.ivQrCode = ivQrCode;
    this.ivRatingArrow = ivRatingArrow;
    this.ivStar = ivStar;
    this.linRegn = linRegn;
    this.llEarnings = llEarnings;
    this.llRatings = llRatings;
    this.rideContainer = rideContainer;
    this.rootLayout = rootLayout;
    this.stackView = stackView;
    this.toggleButton = toggleButton;
    this.tvDubaiArabic = tvDubaiArabic;
    this.tvLabelReferAndEarn = tvLabelReferAndEarn;
    this.tvLabelShareQr = tvLabelShareQr;
    this.tvRating = tvRating;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehicleRegistration = tvVehicleRegistration;
    this.tvViewEarnings = tvViewEarnings;
    this.upperLine = upperLine;
  }

  /**
   * Returns the root that was passed to bind, the view to set as content or add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Attaching, when asked, is done by addView right after, which keeps root pointing at
    // the main_content tree that bind expects. Passing parent still lets the inflater derive the
    // root's layout params from it.
    View root = inflater.inflate(R.layout.main_content, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree is checked by bind exactly as a view inflated elsewhere would be.
    return bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed lookup jump with break to the code after it. That code
    // is reached only by a break, since the block ends in a return. id always holds the identifier
    // most recently tried, which is what the error reports.
    missingId: {
      id = R.id.btn_offline;
      // The cast assumes the view at that id has the listed type; a view of another type throws
      // ClassCastException rather than being reported as missing.
      MaterialButton btnOffline = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOffline == null) {
        break missingId;
      }

      id = R.id.btn_online;
      // The order of lookups decides which id is reported: if both btn_offline and btn_online were
      // absent, the error names btn_offline, because its break comes first.
      MaterialButton btnOnline = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOnline == null) {
        break missingId;
      }

      id = R.id.card_refer_and_earn;
      CardView cardReferAndEarn = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardReferAndEarn == null) {
        break missingId;
      }

      id = R.id.card_upcoming_journey;
      // Looked up as a plain View because its children are bound separately in the next step.
      View cardUpcomingJourney = ViewBindings.findChildViewById(rootView, id);
      if (cardUpcomingJourney == null) {
        break missingId;
      }
      // Runs only after the null check above, so JourneyCardBinding.bind never receives null here.
      JourneyCardBinding binding_cardUpcomingJourney = JourneyCardBinding.bind(cardUpcomingJourney);

      id = R.id.clNumberPlate;
      ConstraintLayout clNumberPlate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNumberPlate == null) {
        break missingId;
      }

      id = R.id.cl_refer_and_earn;
      ConstraintLayout clReferAndEarn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReferAndEarn == null) {
        break missingId;
      }

      id = R.id.fabRecenter;
      FloatingActionButton fabRecenter = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabRecenter == null) {
        break missingId;
      }

      id = R.id.fl_online_offline;
      FrameLayout flOnlineOffline = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOnlineOffline == null) {
        break missingId;
      }

      id = R.id.frame_earning_ratings;
      FrameLayout frameEarningRatings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameEarningRatings == null) {
        break missingId;
      }

      id = R.id.frame_map;
      FragmentContainerView frameMap = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (frameMap == null) {
        break missingId;
      }

      id = R.id.frame_view_earnings;
      LinearLayout frameViewEarnings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameViewEarnings == null) {
        break missingId;
      }

      id = R.id.ivDrawerMenu;
      AppCompatImageView ivDrawerMenu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerMenu == null) {
        break missingId;
      }

      id = R.id.ivDubaiLogo;
      AppCompatImageView ivDubaiLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDubaiLogo == null) {
        break missingId;
      }

      id = R.id.ivHelpGuide;
      AppCompatImageView ivHelpGuide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelpGuide == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivRatingArrow;
      AppCompatImageView ivRatingArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRatingArrow == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.lin_regn;
      LinearLayoutCompat linRegn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linRegn == null) {
        break missingId;
      }

      id = R.id.ll_earnings;
      LinearLayoutCompat llEarnings = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llEarnings == null) {
        break missingId;
      }

      id = R.id.ll_ratings;
      LinearLayoutCompat llRatings = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llRatings == null) {
        break missingId;
      }

      id = R.id.ride_container;
      FragmentContainerView rideContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (rideContainer == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is cast, so a root that is not a
      // ConstraintLayout fails at this line with ClassCastException, after all earlier children
      // were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.stackView;
      PermissionStackWidget stackView = (PermissionStackWidget) ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      MaterialButtonToggleGroup toggleButton = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tvDubaiArabic;
      AppCompatTextView tvDubaiArabic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDubaiArabic == null) {
        break missingId;
      }

      id = R.id.tvLabelReferAndEarn;
      AppCompatTextView tvLabelReferAndEarn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReferAndEarn == null) {
        break missingId;
      }

      id = R.id.tvLabelShareQr;
      AppCompatTextView tvLabelShareQr = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelShareQr == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvVehicleRegistration;
      AppCompatTextView tvVehicleRegistration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleRegistration == null) {
        break missingId;
      }

      id = R.id.tv_view_earnings;
      AppCompatTextView tvViewEarnings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewEarnings == null) {
        break missingId;
      }

      id = R.id.uper_line;
      View upperLine = ViewBindings.findChildViewById(rootView, id);
      if (upperLine == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter list exactly, because many neighbours share a type (AppCompatImageView,
      // AppCompatTextView), and a swap would compile but bind the wrong views.
      return new MainContentBinding((ConstraintLayout) rootView, btnOffline, btnOnline,
          cardReferAndEarn, binding_cardUpcomingJourney, clNumberPlate, clReferAndEarn, fabRecenter,
          flOnlineOffline, frameEarningRatings, frameMap, frameViewEarnings, ivDrawerMenu,
          ivDubaiLogo, ivHelpGuide, ivNext, ivQrCode, ivRatingArrow, ivStar, linRegn, llEarnings,
          llRatings, rideContainer, rootLayout, stackView, toggleButton, tvDubaiArabic,
          tvLabelReferAndEarn, tvLabelShareQr, tvRating, tvVehicleNumber, tvVehicleRegistration,
          tvViewEarnings, upperLine);
    }
    // Turns the failed int id into its full resource name, for example one ending in
    // id/btn_offline, so the message names the layout entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by that name, and no binding is
    // returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
