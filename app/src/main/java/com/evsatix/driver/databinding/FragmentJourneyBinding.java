/*
 * Holds direct references to the views of the fragment_journey layout so callers reach them
 * without repeated id lookups. A caller either inflates the layout through an inflate overload or
 * passes an already inflated root to bind. Both paths end in bind, which looks up thirty-one child
 * views by id in a fixed order, wraps the shimmer_background subtree in a JourneySkeletonBinding,
 * and hands everything to the private constructor. If any id cannot be found, bind throws an
 * exception naming that id, so every instance that exists holds a view in every field. The root is
 * held twice, as rootView behind getRoot and as the public rootLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;
import com.evsatix.driver.presentation.widget.SwipeButton;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. Every view field is final and is set once, in the private constructor.
 */
public final class FragmentJourneyBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it to ConstraintLayout, so a root of any other class
     * throws ClassCastException before an instance exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar addOnsPb;

    @NonNull
    public final RelativeLayout addonsSetup;

    /**
     * SwipeButton comes from this app's widget package. bind casts whatever view carries
     * btn_swipe_journey to that class.
     */
    @NonNull
    public final SwipeButton btnSwipeJourney;

    @NonNull
    public final ConstraintLayout clPreRide;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final AppCompatImageView ivArrowAddon;

    @NonNull
    public final AppCompatImageView ivArrowModes;

    @NonNull
    public final AppCompatImageView ivArrowNotes;

    @NonNull
    public final AppCompatImageView ivPayment;

    @NonNull
    public final LinearLayoutCompat linMeterComplete;

    @NonNull
    public final LinearLayoutCompat linTask;

    @NonNull
    public final RelativeLayout modes;

    @NonNull
    public final ProgressBar modesPb;

    @NonNull
    public final ProgressBar notesPb;

    @NonNull
    public final RelativeLayout notesRead;

    @NonNull
    public final RelativeLayout relButton;

    @NonNull
    public final RelativeLayout relOptions;

    @NonNull
    public final RelativeLayout relWaiting;

    /**
     * Same object as rootView, not a separate child: bind casts the root itself instead of looking
     * up an id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested binding built over the shimmer_background view, not the view itself.
     */
    @NonNull
    public final JourneySkeletonBinding shimmerBackground;

    @NonNull
    public final AppCompatTextView tvAddOns;

    @NonNull
    public final AppCompatTextView tvModes;

    @NonNull
    public final AppCompatTextView tvNotesPending;

    @NonNull
    public final AppCompatTextView tvPayment;

    @NonNull
    public final AppCompatTextView tvPickCustomer;

    @NonNull
    public final AppCompatTextView tvWaitingTimer;

    /**
     * The divider fields are typed as plain View, so bind performs no cast for them and accepts a
     * view of any class with the matching id.
     */
    @NonNull
    public final View vDivider;

    @NonNull
    public final View vDividerAddon;

    @NonNull
    public final View vDividerModeSetup;

    @NonNull
    public final View vDividerNotes;

    @NonNull
    public final View vDividerPaymentMode;

    /**
     * Private, so instances come only from bind, which has already null-checked every view it
     * passes. The constructor only stores references and checks nothing itself.
     */
    private FragmentJourneyBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar addOnsPb,
            @NonNull RelativeLayout addonsSetup, @NonNull SwipeButton btnSwipeJourney,
            @NonNull ConstraintLayout clPreRide, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull AppCompatImageView ivArrowAddon, @NonNull AppCompatImageView ivArrowModes,
            @NonNull AppCompatImageView ivArrowNotes, @NonNull AppCompatImageView ivPayment,
            @NonNull LinearLayoutCompat linMeterComplete, @NonNull LinearLayoutCompat linTask,
            @NonNull RelativeLayout modes, @NonNull ProgressBar modesPb, @NonNull ProgressBar notesPb,
            @NonNull RelativeLayout notesRead, @NonNull RelativeLayout relButton, @NonNull RelativeLayout relOptions,
            @NonNull RelativeLayout relWaiting, @NonNull ConstraintLayout rootLayout,
            @NonNull JourneySkeletonBinding shimmerBackground, @NonNull AppCompatTextView tvAddOns,
            @NonNull AppCompatTextView tvModes, @NonNull AppCompatTextView tvNotesPending,
            @NonNull AppCompatTextView tvPayment, @NonNull AppCompatTextView tvPickCustomer,
            @NonNull AppCompatTextView tvWaitingTimer, @NonNull View vDivider, @NonNull View vDividerAddon,
            @NonNull View vDividerModeSetup, @NonNull View vDividerNotes, @NonNull View vDividerPaymentMode) {
        this.rootView = rootView;
        this.addOnsPb = addOnsPb;
        this.addonsSetup = addonsSetup;
        this.btnSwipeJourney = btnSwipeJourney;
        this.clPreRide = clPreRide;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivArrowAddon = ivArrowAddon;
        this.ivArrowModes = ivArrowModes;
        this.ivArrowNotes = ivArrowNotes;
        this.ivPayment = ivPayment;
        this.linMeterComplete = linMeterComplete;
        this.linTask = linTask;
        this.modes = modes;
        this.modesPb = modesPb;
        this.notesPb = notesPb;
        this.notesRead = notesRead;
        this.relButton = relButton;
        this.relOptions = relOptions;
        this.relWaiting = relWaiting;
        this.rootLayout = rootLayout;
        this.shimmerBackground = shimmerBackground;
        this.tvAddOns = tvAddOns;
        this.tvModes = tvModes;
        this.tvNotesPending = tvNotesPending;
        this.tvPayment = tvPayment;
        this.tvPickCustomer = tvPickCustomer;
        this.tvWaitingTimer = tvWaitingTimer;
        this.vDivider = vDivider;
        this.vDividerAddon = vDividerAddon;
        this.vDividerModeSetup = vDividerModeSetup;
        this.vDividerNotes = vDividerNotes;
        this.vDividerPaymentMode = vDividerPaymentMode;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout. The object returned
     * is the one that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no container to build layout
     * params from and the root stays detached. Same as inflate(inflater, null, false).
     */
    @NonNull
    public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // inflater from attaching the root itself.
        View root = inflater.inflate(R.layout.fragment_journey, parent, false);
        // Attaching happens here, after inflation. If attachToParent is true and parent is null,
        // parent.addView throws NullPointerException, so a non-null parent is required in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the same tree whether or not the root was attached, so the lookups see
        // identical views either way.
        return bind(root);
    }

    /**
     * Builds the binding, or throws NullPointerException naming the first missing id in lookup
     * order. For example, if both tv_modes and v_divider are absent, the message names tv_modes,
     * because its lookup comes first and breaks out first.
     */
    @NonNull
    public static FragmentJourneyBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block to the error path below it. The
        // only normal exit is the return at the block's end, so reaching the code after it means
        // id holds the missing view's id.
        missingId: {
            id = R.id.add_ons_pb;
            // findChildViewById returns null when no view with the id exists under rootView. A
            // null passes through the cast, but a view of a different class makes the cast throw
            // ClassCastException.
            ProgressBar addOnsPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (addOnsPb == null) {
                break missingId;
            }

            id = R.id.addons_setup;
            RelativeLayout addonsSetup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (addonsSetup == null) {
                break missingId;
            }

            id = R.id.btn_swipe_journey;
            SwipeButton btnSwipeJourney = (SwipeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSwipeJourney == null) {
                break missingId;
            }

            id = R.id.cl_pre_ride;
            ConstraintLayout clPreRide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPreRide == null) {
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

            id = R.id.iv_arrow_addon;
            AppCompatImageView ivArrowAddon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowAddon == null) {
                break missingId;
            }

            id = R.id.iv_arrow_modes;
            AppCompatImageView ivArrowModes = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowModes == null) {
                break missingId;
            }

            id = R.id.iv_arrow_notes;
            AppCompatImageView ivArrowNotes = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowNotes == null) {
                break missingId;
            }

            id = R.id.iv_payment;
            AppCompatImageView ivPayment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPayment == null) {
                break missingId;
            }

            id = R.id.lin_meter_complete;
            LinearLayoutCompat linMeterComplete = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linMeterComplete == null) {
                break missingId;
            }

            id = R.id.lin_task;
            LinearLayoutCompat linTask = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linTask == null) {
                break missingId;
            }

            id = R.id.modes;
            RelativeLayout modes = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (modes == null) {
                break missingId;
            }

            id = R.id.modes_pb;
            ProgressBar modesPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (modesPb == null) {
                break missingId;
            }

            id = R.id.notes_pb;
            ProgressBar notesPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (notesPb == null) {
                break missingId;
            }

            id = R.id.notes_read;
            RelativeLayout notesRead = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (notesRead == null) {
                break missingId;
            }

            id = R.id.rel_button;
            RelativeLayout relButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relButton == null) {
                break missingId;
            }

            id = R.id.rel_options;
            RelativeLayout relOptions = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relOptions == null) {
                break missingId;
            }

            id = R.id.rel_waiting;
            RelativeLayout relWaiting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relWaiting == null) {
                break missingId;
            }

            // No lookup here, so id keeps its previous value. Because this cast comes
            // mid-sequence, a root that is not a ConstraintLayout is reported before any missing
            // id among the lookups that follow.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.shimmer_background;
            // Fetched as a plain View because it is passed to JourneySkeletonBinding.bind instead
            // of being stored directly.
            View shimmerBackground = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBackground == null) {
                break missingId;
            }
            // Runs only after the null check, so JourneySkeletonBinding.bind never receives null
            // from here.
            JourneySkeletonBinding bindingShimmerBackground = JourneySkeletonBinding.bind(shimmerBackground);

            id = R.id.tv_add_ons;
            AppCompatTextView tvAddOns = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddOns == null) {
                break missingId;
            }

            id = R.id.tv_modes;
            AppCompatTextView tvModes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvModes == null) {
                break missingId;
            }

            id = R.id.tv_notes_pending;
            AppCompatTextView tvNotesPending = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotesPending == null) {
                break missingId;
            }

            id = R.id.tv_payment;
            AppCompatTextView tvPayment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            id = R.id.tv_pick_customer;
            AppCompatTextView tvPickCustomer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPickCustomer == null) {
                break missingId;
            }

            id = R.id.tv_waiting_timer;
            AppCompatTextView tvWaitingTimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWaitingTimer == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.v_divider_addon;
            View vDividerAddon = ViewBindings.findChildViewById(rootView, id);
            if (vDividerAddon == null) {
                break missingId;
            }

            id = R.id.v_divider_mode_setup;
            View vDividerModeSetup = ViewBindings.findChildViewById(rootView, id);
            if (vDividerModeSetup == null) {
                break missingId;
            }

            id = R.id.v_divider_notes;
            View vDividerNotes = ViewBindings.findChildViewById(rootView, id);
            if (vDividerNotes == null) {
                break missingId;
            }

            id = R.id.v_divider_payment_mode;
            View vDividerPaymentMode = ViewBindings.findChildViewById(rootView, id);
            if (vDividerPaymentMode == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView and rootLayout receive the same
            // object.
            return new FragmentJourneyBinding((ConstraintLayout) rootView, addOnsPb, addonsSetup, btnSwipeJourney,
                    clPreRide, guideline1, guideline2, ivArrowAddon, ivArrowModes, ivArrowNotes, ivPayment,
                    linMeterComplete, linTask, modes, modesPb, notesPb, notesRead, relButton, relOptions, relWaiting,
                    rootLayout, bindingShimmerBackground, tvAddOns, tvModes, tvNotesPending, tvPayment, tvPickCustomer,
                    tvWaitingTimer, vDivider, vDividerAddon, vDividerModeSetup, vDividerNotes, vDividerPaymentMode);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName turns
        // it into package:type/entry form, for example a name ending in :id/tv_modes.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time when the layout lacks any required id, before any field could be left
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
