/*
 * Turns the fragment_past_journey_details layout into one object that holds a final field for each
 * of fifty required views plus the root. The inflate methods build the view tree from the layout
 * resource, add it to a parent when asked, and always pass the layout's own root to bind. bind
 * searches the root's descendants for each id in turn, in alphabetical order, and stops at the
 * first id with no match, throwing an exception that names it. Only after all fifty lookups
 * succeed does bind cast the root and pass every reference to the private constructor, which
 * stores them unchanged for getRoot and direct field access.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.evsatix.driver.presentation.ui.widgets.ProfileLayout;

/**
 * Holds a direct reference to every view in the fragment_past_journey_details layout whose id is
 * looked up here, so callers reach each one as a field instead of searching the tree. An instance
 * exists only when every one of those views was found, which is why each field is marked non-null.
 * The fields keep the whole view tree reachable for as long as the binding itself is referenced,
 * so a holder that outlives its views should drop the binding when they go.
 */
public final class FragmentPastJourneyDetailsBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, narrowed to ConstraintLayout there; getRoot returns
     * it unchanged.
     */
    private final ConstraintLayout rootView;
    /**
     * Declared as Button, so the cast in bind accepts a Button or any subclass of it under this
     * id. A view of an unrelated class under the same id throws ClassCastException at that lookup
     * rather than producing the missing-view message.
     */
    @NonNull
    public final Button btnRateCustomer;
    /**
     * One of three FrameLayout fields, frameAddOn, frameBack and frameZedPin, which sit next to
     * each other in every ordered list. Each is cast on its own in bind, so a different ViewGroup
     * class under one of these ids fails only at its own lookup.
     */
    @NonNull
    public final FrameLayout frameAddOn;
    /**
     * Stored exactly as found. bind sets no listener, text or visibility on it or on any other
     * field, so all behaviour for this view comes from the code that holds the binding.
     */
    @NonNull
    public final FrameLayout frameBack;
    /**
     * Fourth lookup in bind, so a layout that lacks only this id gets through three successful
     * lookups, discards those three views and then throws with this id in the message.
     */
    @NonNull
    public final FrameLayout frameZedPin;
    /**
     * Guidelines are looked up like any other child, so a layout without this id fails bind just
     * as a missing visible view would.
     */
    @NonNull
    public final Guideline guideline1;
    /**
     * Second of the two Guideline fields. They share a type and are adjacent in the argument list,
     * so swapping them in the constructor call compiles and gives each field the other's view.
     */
    @NonNull
    public final Guideline guideline2;
    /**
     * Typed as plain ImageView while the seven image fields that follow are AppCompatImageView.
     * Because AppCompatImageView extends ImageView, this lookup also accepts an
     * AppCompatImageView, whereas the narrower casts that follow reject a plain ImageView.
     */
    @NonNull
    public final ImageView ivBack;
    /**
     * First of seven consecutive AppCompatImageView fields, ivDottedLine1 through ivZedPin, so any
     * two of them can trade places in the constructor call without a compile error.
     */
    @NonNull
    public final AppCompatImageView ivDottedLine1;
    /**
     * The numeric suffixes mean nothing to bind: ivDottedLine1, ivDottedLine2 and ivDottedLine3
     * are separate ids, and each one must be present on its own for bind to succeed.
     */
    @NonNull
    public final AppCompatImageView ivDottedLine2;
    @NonNull
    public final AppCompatImageView ivDottedLine3;
    /**
     * Held only as a reference; nothing in the binding rotates, toggles or otherwise changes it,
     * so any state it shows is set through this field by its user.
     */
    @NonNull
    public final AppCompatImageView ivDropDown;
    /**
     * Cast to AppCompatImageView in bind, so only that class or a subclass of it is accepted under
     * this id; any other view class there fails the cast.
     */
    @NonNull
    public final AppCompatImageView ivMap;
    /**
     * Shares a name part with relPaidCancel and tvPaidCancel, yet bind treats the three as
     * unrelated ids and never checks how they are nested relative to each other.
     */
    @NonNull
    public final AppCompatImageView ivPaidCancel;
    /**
     * Last of the AppCompatImageView run; the next two lookups in bind switch to
     * LinearLayoutCompat.
     */
    @NonNull
    public final AppCompatImageView ivZedPin;
    /**
     * LinearLayoutCompat extends ViewGroup, not android.widget.LinearLayout, so a plain
     * LinearLayout declared under this id fails the cast in bind even though the two look alike.
     */
    @NonNull
    public final LinearLayoutCompat linCurrentNavigateToPlace;
    /**
     * Same type as linCurrentNavigateToPlace and directly after it in the field list, the
     * constructor parameters and the lookup chain, so the pair can be swapped silently.
     */
    @NonNull
    public final LinearLayoutCompat linReportIssue;
    /**
     * bind only checks that the id is present in the layout; state such as visibility is never
     * examined there.
     */
    @NonNull
    public final ProgressBar pbPastJourneyDetail;
    /**
     * Its type is the app's own widget class. bind only casts the found view, so the widget is
     * already constructed by the time its lookup runs, whether bind is called from inflate or on a
     * tree built elsewhere.
     */
    @NonNull
    public final ProfileLayout profileLayout;
    /**
     * First of the seven RelativeLayout fields. Each is found by its own id, so their relative
     * order matters only for which missing id is reported first and for matching the constructor
     * arguments.
     */
    @NonNull
    public final RelativeLayout relDestination;
    /**
     * Stored with no link to ivPaidCancel or tvPaidCancel; nothing in the binding checks that the
     * paid-cancel views share this container.
     */
    @NonNull
    public final RelativeLayout relPaidCancel;
    /**
     * Found independently of tvPickup and its siblings, so a tvPickup placed outside this layout
     * still binds.
     */
    @NonNull
    public final RelativeLayout relPickup;
    /**
     * relRateValue sorts before relRating, so it is the earlier lookup of the two even though both
     * names start the same way.
     */
    @NonNull
    public final RelativeLayout relRateValue;
    /**
     * Adjacent to relRateValue with the same type and a close name, which makes this the easiest
     * RelativeLayout pair to mix up when editing the ordered lists.
     */
    @NonNull
    public final RelativeLayout relRating;
    /**
     * relStop1 and relStop2 share a type, as do the matching tvStop text fields, so only argument
     * position keeps them apart when they are passed to the constructor.
     */
    @NonNull
    public final RelativeLayout relStop1;
    /**
     * Required exactly like relStop1: a layout with a single stop row cannot be bound, because
     * bind throws when this id is absent.
     */
    @NonNull
    public final RelativeLayout relStop2;
    /**
     * rvAddOn and rvFare are both RecyclerViews, so the same positional-swap concern as the stop
     * fields applies.
     */
    @NonNull
    public final RecyclerView rvAddOn;
    /**
     * Like rvAddOn, stored without an adapter or layout manager; bind sets neither, so the holder
     * must configure both lists before they show any items.
     */
    @NonNull
    public final RecyclerView rvFare;
    /**
     * findChildViewById searches each child's whole subtree, so views nested inside this scroll
     * view are found by bind as readily as direct children of the root.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * First of seventeen AppCompatTextView fields, tvAmount through tvStop2Label, the longest
     * same-typed run in the constructor's argument list and so the likeliest place for an
     * unnoticed mis-ordering.
     */
    @NonNull
    public final AppCompatTextView tvAmount;
    @NonNull
    public final AppCompatTextView tvCompleteTime;
    @NonNull
    public final AppCompatTextView tvDestination;
    /**
     * Holds one text view; bind puts no text in it, so the view shows whatever the layout declares
     * until the holder sets it.
     */
    @NonNull
    public final AppCompatTextView tvDistanceDuration;
    /**
     * Named like a title but bound the same way as every other text view, with no text set by
     * bind.
     */
    @NonNull
    public final AppCompatTextView tvHeader;
    @NonNull
    public final AppCompatTextView tvPaidCancel;
    @NonNull
    public final AppCompatTextView tvPickup;
    /**
     * tvPickup, tvPickupLabel and tvPickupTime are three separate ids. The bare name sorts first,
     * and that same order is used in the fields, the parameters and the lookups.
     */
    @NonNull
    public final AppCompatTextView tvPickupLabel;
    @NonNull
    public final AppCompatTextView tvPickupTime;
    @NonNull
    public final AppCompatTextView tvRateValue;
    @NonNull
    public final AppCompatTextView tvRideEndTime;
    /**
     * The stop text fields run tvStop1, tvStop1DropTime, tvStop1Label, then the same three for
     * stop 2, so each stop's views stay together in every ordered list.
     */
    @NonNull
    public final AppCompatTextView tvStop1;
    @NonNull
    public final AppCompatTextView tvStop1DropTime;
    @NonNull
    public final AppCompatTextView tvStop1Label;
    /**
     * Required like the stop 1 text views; a missing stop 2 view fails bind even when stop 1 is
     * complete.
     */
    @NonNull
    public final AppCompatTextView tvStop2;
    @NonNull
    public final AppCompatTextView tvStop2DropTime;
    @NonNull
    public final AppCompatTextView tvStop2Label;
    /**
     * The divider fields are typed as plain View, so bind accepts any widget class under these ids
     * and never casts them.
     */
    @NonNull
    public final View vDivider;
    /**
     * One of five View-typed fields, vDivider through vDividerFrame. Because View is the widest
     * type, swapping any two of these five in the constructor call compiles.
     */
    @NonNull
    public final View vDivider2;
    @NonNull
    public final View vDivider3;
    @NonNull
    public final View vDivider4;
    /**
     * Last field and last lookup. If only this id is absent, bind performs all fifty lookups,
     * discards the forty-nine views it found and then throws with this id in the message.
     */
    @NonNull
    public final View vDividerFrame;

    /**
     * Private so that bind is the only way to get an instance, and bind calls this only after
     * every lookup returned non-null. Arguments are matched purely by position, in the same
     * alphabetical order as the fields. Many neighbours share a type, for example the three
     * dotted-line images, the seven RelativeLayouts and the four View dividers, so a swapped pair
     * still compiles and silently wires one field to another view. Adding a view means inserting
     * it at the same position here, in the field list, in bind's lookup chain and in bind's
     * constructor call.
     */
    private FragmentPastJourneyDetailsBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull Button btnRateCustomer,
                                              @NonNull FrameLayout frameAddOn, @NonNull FrameLayout frameBack,
                                              @NonNull FrameLayout frameZedPin,
                                              @NonNull Guideline guideline1, @NonNull Guideline guideline2,
                                              @NonNull ImageView ivBack,
                                              @NonNull AppCompatImageView ivDottedLine1,
                                              @NonNull AppCompatImageView ivDottedLine2,
                                              @NonNull AppCompatImageView ivDottedLine3,
                                              @NonNull AppCompatImageView ivDropDown,
                                              @NonNull AppCompatImageView ivMap,
                                              @NonNull AppCompatImageView ivPaidCancel,
                                              @NonNull AppCompatImageView ivZedPin,
                                              @NonNull LinearLayoutCompat linCurrentNavigateToPlace,
                                              @NonNull LinearLayoutCompat linReportIssue,
                                              @NonNull ProgressBar pbPastJourneyDetail,
                                              @NonNull ProfileLayout profileLayout,
                                              @NonNull RelativeLayout relDestination,
                                              @NonNull RelativeLayout relPaidCancel,
                                              @NonNull RelativeLayout relPickup,
                                              @NonNull RelativeLayout relRateValue,
                                              @NonNull RelativeLayout relRating, @NonNull RelativeLayout relStop1,
                                              @NonNull RelativeLayout relStop2, @NonNull RecyclerView rvAddOn,
                                              @NonNull RecyclerView rvFare,
                                              @NonNull NestedScrollView scrollView,
                                              @NonNull AppCompatTextView tvAmount,
                                              @NonNull AppCompatTextView tvCompleteTime,
                                              @NonNull AppCompatTextView tvDestination,
                                              @NonNull AppCompatTextView tvDistanceDuration,
                                              @NonNull AppCompatTextView tvHeader,
                                              @NonNull AppCompatTextView tvPaidCancel,
                                              @NonNull AppCompatTextView tvPickup,
                                              @NonNull AppCompatTextView tvPickupLabel,
                                              @NonNull AppCompatTextView tvPickupTime,
                                              @NonNull AppCompatTextView tvRateValue,
                                              @NonNull AppCompatTextView tvRideEndTime,
                                              @NonNull AppCompatTextView tvStop1,
                                              @NonNull AppCompatTextView tvStop1DropTime,
                                              @NonNull AppCompatTextView tvStop1Label,
                                              @NonNull AppCompatTextView tvStop2,
                                              @NonNull AppCompatTextView tvStop2DropTime,
                                              @NonNull AppCompatTextView tvStop2Label, @NonNull View vDivider,
                                              @NonNull View vDivider2,
                                              @NonNull View vDivider3, @NonNull View vDivider4,
                                              @NonNull View vDividerFrame) {
        // Plain assignments; no null check is repeated here because bind already guarantees every
        // value is non-null.
        this.rootView = rootView;
        // Each target field is final, so this is its only write. The binding keeps pointing at
        // these exact view objects even if they are later removed from the tree or replaced.
        this.btnRateCustomer = btnRateCustomer;
        this.frameAddOn = frameAddOn;
        this.frameBack = frameBack;
        this.frameZedPin = frameZedPin;
        // The guidelines are stored exactly like the visible views; nothing here reads or changes
        // their position.
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivBack = ivBack;
        // The three dotted-line images are assigned in numeric order, matching their parameter
        // order; a mix-up in bind's argument list is not caught at this point.
        this.ivDottedLine1 = ivDottedLine1;
        this.ivDottedLine2 = ivDottedLine2;
        this.ivDottedLine3 = ivDottedLine3;
        this.ivDropDown = ivDropDown;
        this.ivMap = ivMap;
        this.ivPaidCancel = ivPaidCancel;
        this.ivZedPin = ivZedPin;
        this.linCurrentNavigateToPlace = linCurrentNavigateToPlace;
        this.linReportIssue = linReportIssue;
        this.pbPastJourneyDetail = pbPastJourneyDetail;
        this.profileLayout = profileLayout;
        // Start of the seven RelativeLayout assignments; each parameter name equals its field
        // name, so a wrong pairing can only come from the argument order in bind's call.
        this.relDestination = relDestination;
        this.relPaidCancel = relPaidCancel;
        this.relPickup = relPickup;
        this.relRateValue = relRateValue;
        this.relRating = relRating;
        this.relStop1 = relStop1;
        this.relStop2 = relStop2;
        // The two RecyclerViews are assigned with no setup; adapter and layout manager remain
        // whatever the layout and the views' own constructors left.
        this.rvAddOn = rvAddOn;
        this.rvFare = rvFare;
        this.scrollView = scrollView;
        // Start of the seventeen text view assignments, tvAmount through tvStop2Label.
        this.tvAmount = tvAmount;
        this.tvCompleteTime = tvCompleteTime;
        this.tvDestination = tvDestination;
        this.tvDistanceDuration = tvDistanceDuration;
        this.tvHeader = tvHeader;
        this.tvPaidCancel = tvPaidCancel;
        this.tvPickup = tvPickup;
        this.tvPickupLabel = tvPickupLabel;
        this.tvPickupTime = tvPickupTime;
        this.tvRateValue = tvRateValue;
        this.tvRideEndTime = tvRideEndTime;
        this.tvStop1 = tvStop1;
        this.tvStop1DropTime = tvStop1DropTime;
        this.tvStop1Label = tvStop1Label;
        this.tvStop2 = tvStop2;
        this.tvStop2DropTime = tvStop2DropTime;
        this.tvStop2Label = tvStop2Label;
        // The five View-typed dividers are assigned last, in the same position they hold in the
        // parameter list and the lookup chain.
        this.vDivider = vDivider;
        this.vDivider2 = vDivider2;
        this.vDivider3 = vDivider3;
        this.vDivider4 = vDivider4;
        // Last write; from here on no field of the binding changes, and all further work goes
        // through the views themselves.
        this.vDividerFrame = vDividerFrame;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot build
     * layout params for the root, so the layout_ attributes on the root element are dropped until
     * the caller adds the root to a container itself.
     */
    @NonNull
    public static FragmentPastJourneyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is caught here, so any exception from bind surfaces at inflation time rather
        // than later, when a field is first used.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent. Passing attachToParent true with a
     * null parent throws NullPointerException at addView, so a parent is required whenever
     * attachment is requested. With a parent but attachToParent false, the parent is used only to
     * generate layout params, and the root stays detached.
     */
    @NonNull
    public static FragmentPastJourneyDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Always false here, even when attachment is wanted. LayoutInflater.inflate returns the
        // parent rather than the inflated root when it attaches, and bind must receive the
        // layout's own root. Attaching is therefore done by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_past_journey_details, parent, false);
        // When false, parent is not used again after inflate and the root is returned with no
        // parent, so the caller decides where and when it is added.
        if (attachToParent) {
            // The root is added with the layout params the parent generated during inflate, so its
            // layout_ attributes take effect.
            parent.addView(root);
        }
        // bind runs after any addView, so a missing-view failure still leaves the root attached to
        // parent.
        return bind(root);
    }

    /**
     * Looks up every required child of rootView by id and builds the binding. Preconditions:
     * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException; each
     * id must resolve to a view of the field's declared type, or the cast at that lookup throws
     * ClassCastException. A lookup that returns null ends the chain and produces a
     * NullPointerException naming that id. No partial binding is ever returned.
     */
    @NonNull
    public static FragmentPastJourneyDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently being attempted. It is overwritten before each
        // lookup, so when a lookup fails its value is exactly the id that could not be found,
        // which the message at the end reports.
        int id;
        // Every successful path returns from inside this block. Only a failed null check falls out
        // of it, straight into the throw below; the label is never targeted by a break.
        missingId:
        {
            // Each assignment must stay ahead of the lookup it belongs to. Moving it after would
            // make the error message name the previous id instead.
            id = R.id.btnRateCustomer;
            // Lookups run in alphabetical field order, so when several views are missing, only the
            // first in that order is named in the exception.
            Button btnRateCustomer = (Button) ViewBindings.findChildViewById(rootView, id);
            // When rootView is not a ViewGroup, findChildViewById finds nothing, so the chain
            // stops at this first check and the message names btnRateCustomer; the root cast at
            // the end is never reached in that case.
            if (btnRateCustomer != null) {
                // findChildViewById calls findViewById on each child of the root rather than on
                // the root itself, so the root's own id can never satisfy a lookup.
                id = R.id.frameAddOn;
                // If two views in the tree share this id, findChildViewById returns whichever it
                // reaches first while walking the root's children in index order, and the other
                // view is never bound.
                FrameLayout frameAddOn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                // Example: if frameAddOn is absent, id holds R.id.frameAddOn at this check, the
                // Button already found is discarded, and the message names frameAddOn.
                if (frameAddOn != null) {
                    id = R.id.frameBack;
                    FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    // Every check in this chain has the same shape, an if with no else, so a
                    // failure at any depth skips the whole remaining nest and falls to the throw.
                    if (frameBack != null) {
                        id = R.id.frameZedPin;
                        // Each lookup starts again from the root's children; no earlier result
                        // narrows the search, so the fifty lookups each walk the tree
                        // independently.
                        FrameLayout frameZedPin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameZedPin != null) {
                            id = R.id.guideline1;
                            // Guideline is a real view in the tree, so findViewById locates it
                            // like any other child even though it draws nothing.
                            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            // Reached only after four lookups succeeded; a failure here leaves id
                            // at R.id.guideline1.
                            if (guideline1 != null) {
                                id = R.id.guideline2;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (guideline2 != null) {
                                    id = R.id.ivBack;
                                    // The plain ImageView cast: an AppCompatImageView under this
                                    // id passes it, unlike the narrower casts on the next seven
                                    // lookups.
                                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivBack != null) {
                                        id = R.id.ivDottedLine1;
                                        // From here to ivZedPin each lookup is cast to
                                        // AppCompatImageView, so a plain ImageView under any of
                                        // those ids throws ClassCastException rather than a
                                        // missing-view error.
                                        AppCompatImageView ivDottedLine1 =
                                                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        // Example: after seven successful lookups, a missing
                                        // ivDottedLine1 leaves id at R.id.ivDottedLine1, and the
                                        // message names it.
                                        if (ivDottedLine1 != null) {
                                            id = R.id.ivDottedLine2;
                                            AppCompatImageView ivDottedLine2 =
                                                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivDottedLine2 != null) {
                                                id = R.id.ivDottedLine3;
                                                AppCompatImageView ivDottedLine3 =
                                                        (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                // All three dotted-line ids must resolve; finding
                                                // the first two does not allow the third to be
                                                // skipped.
                                                if (ivDottedLine3 != null) {
                                                    id = R.id.ivDropDown;
                                                    AppCompatImageView ivDropDown =
                                                            (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ivDropDown != null) {
                                                        id = R.id.ivMap;
                                                        AppCompatImageView ivMap =
                                                                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                        // The cast and the null check are separate failures:
                                                        // a wrong class throws ClassCastException on the
                                                        // line above, while an absent id reaches the throw
                                                        // through this check.
                                                        if (ivMap != null) {
                                                            id = R.id.ivPaidCancel;
                                                            AppCompatImageView ivPaidCancel =
                                                                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (ivPaidCancel != null) {
                                                                id = R.id.ivZedPin;
                                                                AppCompatImageView ivZedPin =
                                                                        (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                // Fourteen views have been found once this check
                                                                // passes; fourteen locals now hold them, but none is
                                                                // kept unless all fifty succeed.
                                                                if (ivZedPin != null) {
                                                                    id = R.id.linCurrentNavigateToPlace;
                                                                    // LinearLayoutCompat cast; a plain
                                                                    // android.widget.LinearLayout under this id throws
                                                                    // ClassCastException, since the two classes are
                                                                    // unrelated.
                                                                    LinearLayoutCompat linCurrentNavigateToPlace =
                                                                            (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                    if (linCurrentNavigateToPlace != null) {
                                                                        id = R.id.linReportIssue;
                                                                        LinearLayoutCompat linReportIssue =
                                                                                (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                                        // Example: if linReportIssue alone is missing,
                                                                        // fifteen views are found and dropped, and the
                                                                        // message names linReportIssue.
                                                                        if (linReportIssue != null) {
                                                                            id = R.id.pbPastJourneyDetail;
                                                                            ProgressBar pbPastJourneyDetail =
                                                                                    (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                            // The progress bar's visibility or progress is not
                                                                            // read; only its presence under this id is required.
                                                                            if (pbPastJourneyDetail != null) {
                                                                                // ProfileLayout is an app widget rather than a
                                                                                // framework class. The cast here fails if the layout
                                                                                // declares a different class under this id.
                                                                                id = R.id.profileLayout;
                                                                                ProfileLayout profileLayout =
                                                                                        (ProfileLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                // Eighteen lookups have succeeded once this passes;
                                                                                // the remaining thirty-two still have to be found
                                                                                // before any binding exists.
                                                                                if (profileLayout != null) {
                                                                                    id = R.id.relDestination;
                                                                                    // Start of the seven RelativeLayout lookups, which
                                                                                    // run in the same order as their fields:
                                                                                    // relDestination, relPaidCancel, relPickup,
                                                                                    // relRateValue, relRating, relStop1, relStop2.
                                                                                    RelativeLayout relDestination =
                                                                                            (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (relDestination != null) {
                                                                                        id = R.id.relPaidCancel;
                                                                                        RelativeLayout relPaidCancel =
                                                                                                (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        // A failure here leaves id at R.id.relPaidCancel;
                                                                                        // ivPaidCancel, found earlier, is discarded along
                                                                                        // with everything else.
                                                                                        if (relPaidCancel != null) {
                                                                                            id = R.id.relPickup;
                                                                                            RelativeLayout relPickup =
                                                                                                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (relPickup != null) {
                                                                                                id = R.id.relRateValue;
                                                                                                RelativeLayout relRateValue =
                                                                                                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                // relRateValue is checked before relRating because
                                                                                                // of alphabetical order, so when both are missing
                                                                                                // only relRateValue is named.
                                                                                                if (relRateValue != null) {
                                                                                                    id = R.id.relRating;
                                                                                                    RelativeLayout relRating =
                                                                                                            (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (relRating != null) {
                                                                                                        id = R.id.relStop1;
                                                                                                        RelativeLayout relStop1 =
                                                                                                                (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        // Example: a layout with neither stop row fails at
                                                                                                        // this check, and the message names relStop1, not
                                                                                                        // relStop2, because relStop1 comes first.
                                                                                                        if (relStop1 != null) {
                                                                                                            id = R.id.relStop2;
                                                                                                            RelativeLayout relStop2 =
                                                                                                                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            // The second stop row is checked separately; passing
                                                                                                            // relStop1 says nothing about relStop2.
                                                                                                            if (relStop2 != null) {
                                                                                                                id = R.id.rvAddOn;
                                                                                                                // RecyclerView cast: a list view of any other class
                                                                                                                // under this id throws ClassCastException instead of
                                                                                                                // the missing-view message.
                                                                                                                RecyclerView rvAddOn =
                                                                                                                        (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (rvAddOn != null) {
                                                                                                                    id = R.id.rvFare;
                                                                                                                    RecyclerView rvFare =
                                                                                                                            (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    // Twenty-seven lookups have succeeded once both
                                                                                                                    // lists are found.
                                                                                                                    if (rvFare != null) {
                                                                                                                        id = R.id.scrollView;
                                                                                                                        // NestedScrollView cast; a plain
                                                                                                                        // android.widget.ScrollView under this id fails it,
                                                                                                                        // as NestedScrollView does not extend ScrollView.
                                                                                                                        NestedScrollView scrollView =
                                                                                                                                (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (scrollView != null) {
                                                                                                                            id = R.id.tvAmount;
                                                                                                                            // Start of the seventeen AppCompatTextView lookups;
                                                                                                                            // each is cast, so a plain TextView under one of
                                                                                                                            // these ids throws ClassCastException.
                                                                                                                            AppCompatTextView tvAmount =
                                                                                                                                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            // Example: if tvAmount is missing, twenty-eight
                                                                                                                            // views are found and dropped before the message
                                                                                                                            // names tvAmount.
                                                                                                                            if (tvAmount != null) {
                                                                                                                                id = R.id.tvCompleteTime;
                                                                                                                                AppCompatTextView tvCompleteTime =
                                                                                                                                        (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvCompleteTime != null) {
                                                                                                                                    id = R.id.tvDestination;
                                                                                                                                    AppCompatTextView tvDestination =
                                                                                                                                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    // Both tvDestination and relDestination are required
                                                                                                                                    // separately; finding the container does not imply
                                                                                                                                    // finding the text view.
                                                                                                                                    if (tvDestination != null) {
                                                                                                                                        id = R.id.tvDistanceDuration;
                                                                                                                                        AppCompatTextView tvDistanceDuration =
                                                                                                                                                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tvDistanceDuration != null) {
                                                                                                                                            id = R.id.tvHeader;
                                                                                                                                            AppCompatTextView tvHeader =
                                                                                                                                                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            // A failure here leaves id at R.id.tvHeader, the
                                                                                                                                            // thirty-third lookup.
                                                                                                                                            if (tvHeader != null) {
                                                                                                                                                id = R.id.tvPaidCancel;
                                                                                                                                                AppCompatTextView tvPaidCancel =
                                                                                                                                                        (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (tvPaidCancel != null) {
                                                                                                                                                    id = R.id.tvPickup;
                                                                                                                                                    AppCompatTextView tvPickup =
                                                                                                                                                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    // tvPickup is the first of the three pickup text
                                                                                                                                                    // ids; when all three are absent, only tvPickup is
                                                                                                                                                    // named.
                                                                                                                                                    if (tvPickup != null) {
                                                                                                                                                        id = R.id.tvPickupLabel;
                                                                                                                                                        AppCompatTextView tvPickupLabel =
                                                                                                                                                                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvPickupLabel != null) {
                                                                                                                                                            id = R.id.tvPickupTime;
                                                                                                                                                            AppCompatTextView tvPickupTime =
                                                                                                                                                                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            // After this check, thirty-seven views are held in
                                                                                                                                                            // locals.
                                                                                                                                                            if (tvPickupTime != null) {
                                                                                                                                                                id = R.id.tvRateValue;
                                                                                                                                                                AppCompatTextView tvRateValue =
                                                                                                                                                                        (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvRateValue != null) {
                                                                                                                                                                    id = R.id.tvRideEndTime;
                                                                                                                                                                    AppCompatTextView tvRideEndTime =
                                                                                                                                                                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    // A failure here leaves id at R.id.tvRideEndTime,
                                                                                                                                                                    // the thirty-ninth lookup.
                                                                                                                                                                    if (tvRideEndTime != null) {
                                                                                                                                                                        id = R.id.tvStop1;
                                                                                                                                                                        AppCompatTextView tvStop1 =
                                                                                                                                                                                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        // The six stop text lookups follow in the order
                                                                                                                                                                        // tvStop1, tvStop1DropTime, tvStop1Label, tvStop2,
                                                                                                                                                                        // tvStop2DropTime, tvStop2Label.
                                                                                                                                                                        if (tvStop1 != null) {
                                                                                                                                                                            id = R.id.tvStop1DropTime;
                                                                                                                                                                            AppCompatTextView tvStop1DropTime =
                                                                                                                                                                                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvStop1DropTime != null) {
                                                                                                                                                                                id = R.id.tvStop1Label;
                                                                                                                                                                                AppCompatTextView tvStop1Label =
                                                                                                                                                                                        (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                // All three stop 1 text views have been found once
                                                                                                                                                                                // this passes; the stop 2 views are checked next.
                                                                                                                                                                                if (tvStop1Label != null) {
                                                                                                                                                                                    id = R.id.tvStop2;
                                                                                                                                                                                    AppCompatTextView tvStop2 =
                                                                                                                                                                                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvStop2 != null) {
                                                                                                                                                                                        id = R.id.tvStop2DropTime;
                                                                                                                                                                                        AppCompatTextView tvStop2DropTime =
                                                                                                                                                                                                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        // A failure here leaves id at R.id.tvStop2DropTime,
                                                                                                                                                                                        // the forty-fourth lookup.
                                                                                                                                                                                        if (tvStop2DropTime != null) {
                                                                                                                                                                                            id = R.id.tvStop2Label;
                                                                                                                                                                                            AppCompatTextView tvStop2Label =
                                                                                                                                                                                                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            // Forty-five lookups have succeeded once this
                                                                                                                                                                                            // passes; only the five View-typed dividers remain.
                                                                                                                                                                                            if (tvStop2Label != null) {
                                                                                                                                                                                                id = R.id.vDivider;
                                                                                                                                                                                                // No cast: any view type is accepted for the
                                                                                                                                                                                                // dividers, so these lookups fail only when the view
                                                                                                                                                                                                // is absent.
                                                                                                                                                                                                View vDivider =
                                                                                                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                // Example: a layout missing only vDivider passes
                                                                                                                                                                                                // forty-five lookups and throws here, naming
                                                                                                                                                                                                // vDivider.
                                                                                                                                                                                                if (vDivider != null) {
                                                                                                                                                                                                    id = R.id.vDivider2;
                                                                                                                                                                                                    View vDivider2 =
                                                                                                                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    // A failure here leaves id at R.id.vDivider2, the
                                                                                                                                                                                                    // forty-seventh lookup.
                                                                                                                                                                                                    if (vDivider2 != null) {
                                                                                                                                                                                                        id = R.id.vDivider3;
                                                                                                                                                                                                        View vDivider3 =
                                                                                                                                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (vDivider3 != null) {
                                                                                                                                                                                                            id = R.id.vDivider4;
                                                                                                                                                                                                            View vDivider4 =
                                                                                                                                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            // vDivider4 is the last numbered divider;
                                                                                                                                                                                                            // vDividerFrame sorts after it and is checked last.
                                                                                                                                                                                                            if (vDivider4 != null) {
                                                                                                                                                                                                                id = R.id.vDividerFrame;
                                                                                                                                                                                                                View vDividerFrame =
                                                                                                                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                // Fiftieth and last check; when it passes, every
                                                                                                                                                                                                                // local above is non-null, which is what allows the
                                                                                                                                                                                                                // constructor to assign them without checks.
                                                                                                                                                                                                                if (vDividerFrame != null) {
                                                                                                                                                                                                                    // The root cast happens last, after all children
                                                                                                                                                                                                                    // were found. A root that is not a ConstraintLayout
                                                                                                                                                                                                                    // therefore surfaces as ClassCastException only once
                                                                                                                                                                                                                    // every child lookup has passed.
                                                                                                                                                                                                                    return new FragmentPastJourneyDetailsBinding((ConstraintLayout) rootView,
                                                                                                                                                                                                                            btnRateCustomer, frameAddOn, frameBack, frameZedPin, guideline1,
                                                                                                                                                                                                                            guideline2, ivBack, ivDottedLine1, ivDottedLine2, ivDottedLine3,
                                                                                                                                                                                                                            ivDropDown, ivMap, ivPaidCancel, ivZedPin, linCurrentNavigateToPlace,
                                                                                                                                                                                                                            linReportIssue, pbPastJourneyDetail, profileLayout, relDestination,
                                                                                                                                                                                                                            relPaidCancel, relPickup, relRateValue, relRating, relStop1, relStop2,
                                                                                                                                                                                                                            rvAddOn, rvFare, scrollView, tvAmount, tvCompleteTime, tvDestination,
                                                                                                                                                                                                                            tvDistanceDuration, tvHeader, tvPaidCancel, tvPickup, tvPickupLabel,
                                                                                                                                                                                                                            tvPickupTime, tvRateValue, tvRideEndTime, tvStop1, tvStop1DropTime,
                                                                                                                                                                                                                            tvStop1Label, tvStop2, tvStop2DropTime, tvStop2Label, vDivider, vDivider2,
                                                                                                                                                                                                                            vDivider3, vDivider4, vDividerFrame);
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer id into
        // its full package:type/entry name, for example com.evsatix.driver:id/tvPickupTime, so the
        // message says which view the layout lacks rather than giving a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the root passed to bind, typed as ConstraintLayout to match the cast done there.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // A plain accessor: it performs no lookup and no cast and returns the same instance on
        // every call, so getRoot results can be compared by identity.
        return rootView;
    }
}
