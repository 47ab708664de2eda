/*
 * Binds the overlay_layout view tree: address, distance, price, time, pickup, bonus and schedule
 * labels, a timer text, close and location icons, a main linear container and the included footer
 * button, all under a ConstraintLayout root. Either inflate overload builds the tree and forwards
 * it to bind. bind resolves fourteen views plus the footer in a fixed order and either returns an
 * instance whose fields are all non-null or throws, naming the first absent view. Callers that
 * inflate the layout themselves can call bind directly.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Unlike the other ConstraintLayout bindings shown here, this one has no second field for the
 * root, so the root is reachable only through getRoot.
 */
public final class OverlayLayoutBinding implements ViewBinding {
    public final ButtonLayoutBinding footerButton;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivLocation;
    public final LinearLayout linMain;
    /**
     * The cast that fills this happens only in the constructor call at the end of bind.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvAddress;
    public final AppCompatTextView tvApproxPrice;
    public final AppCompatTextView tvApproxTimeAwayLarge;
    public final AppCompatTextView tvApproxTimeAwaySmall;
    public final AppCompatTextView tvBonusReward;
    public final AppCompatTextView tvDistance;
    public final AppCompatTextView tvLabelAddOn;
    public final AppCompatTextView tvLabelScheduled;
    public final AppCompatTextView tvPickupTime;
    public final AppCompatTextView tvTimeToReach;
    public final AppCompatTextView tvTimer;

    public static OverlayLayoutBinding inflate(LayoutInflater inflater) {
        // Passing null means no container supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static OverlayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; the parent only informs layout params, and the
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.overlay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so attaching never changes which views
        // are found.
        return bind(root);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the same object bind was given, narrowed to ConstraintLayout, so callers can add
        // it to a container or set it as content without a cast.
        return this.rootView;
    }

    /**
     * Private, so bind is the only way to obtain an instance; the constructor stores references
     * and does not touch any view's state.
     */
    private OverlayLayoutBinding(ConstraintLayout rootView, ButtonLayoutBinding footerButton, AppCompatImageView ivClose, AppCompatImageView ivLocation, LinearLayout linMain, AppCompatTextView tvAddress, AppCompatTextView tvApproxPrice, AppCompatTextView tvApproxTimeAwayLarge, AppCompatTextView tvApproxTimeAwaySmall, AppCompatTextView tvBonusReward, AppCompatTextView tvDistance, AppCompatTextView tvLabelAddOn, AppCompatTextView tvLabelScheduled, AppCompatTextView tvPickupTime, AppCompatTextView tvTimeToReach, AppCompatTextView tvTimer) {
        this.rootView = rootView;
        this.footerButton = footerButton;
        this.ivClose = ivClose;
        this.ivLocation = ivLocation;
        this.linMain = linMain;
        this.tvAddress = tvAddress;
        this.tvApproxPrice = tvApproxPrice;
        this.tvApproxTimeAwayLarge = tvApproxTimeAwayLarge;
        this.tvApproxTimeAwaySmall = tvApproxTimeAwaySmall;
        this.tvBonusReward = tvBonusReward;
        this.tvDistance = tvDistance;
        this.tvLabelAddOn = tvLabelAddOn;
        this.tvLabelScheduled = tvLabelScheduled;
        this.tvPickupTime = tvPickupTime;
        this.tvTimeToReach = tvTimeToReach;
        this.tvTimer = tvTimer;
    }

    public static OverlayLayoutBinding bind(View rootView) {
        // i follows the lookup in progress, so the exception names the first view that is missing;
        // if every view except tv_timer exists, i ends as R.id.tv_timer and the message names that
        // ID.
        int i = R.id.footer_button;
        // Each lookup searches the descendants of rootView, not rootView itself; if an ID occurs
        // more than once beneath the root, the first match found in child order is bound.
        View findChildView = ViewBindings.findChildViewById(rootView, (int) R.id.footer_button);
        if (findChildView != null) {
            // The included footer is bound as its own subtree by ButtonLayoutBinding.bind, and any
            // exception it raises leaves this method.
            ButtonLayoutBinding bind = ButtonLayoutBinding.bind(findChildView);
            i = R.id.iv_close;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, (int) R.id.iv_close);
            if (appCompatImageView != null) {
                i = R.id.iv_location;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, (int) R.id.iv_location);
                if (appCompatImageView2 != null) {
                    i = R.id.lin_main;
                    // Finding lin_main does not narrow later searches, which all start again from
                    // rootView, so views inside or outside that container are found the same way.
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, (int) R.id.lin_main);
                    if (linearLayout != null) {
                        i = R.id.tv_address;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_address);
                        if (appCompatTextView != null) {
                            i = R.id.tv_approx_price;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_approx_price);
                            if (appCompatTextView2 != null) {
                                i = R.id.tv_approx_time_away_large;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_approx_time_away_large);
                                if (appCompatTextView3 != null) {
                                    i = R.id.tv_approx_time_away_small;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_approx_time_away_small);
                                    if (appCompatTextView4 != null) {
                                        i = R.id.tv_bonus_reward;
                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_bonus_reward);
                                        if (appCompatTextView5 != null) {
                                            i = R.id.tv_distance;
                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_distance);
                                            if (appCompatTextView6 != null) {
                                                i = R.id.tv_label_AddOn;
                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_label_AddOn);
                                                if (appCompatTextView7 != null) {
                                                    i = R.id.tv_label_scheduled;
                                                    AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_label_scheduled);
                                                    if (appCompatTextView8 != null) {
                                                        i = R.id.tv_pickup_time;
                                                        AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_pickup_time);
                                                        if (appCompatTextView9 != null) {
                                                            i = R.id.tv_time_to_reach;
                                                            AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_time_to_reach);
                                                            if (appCompatTextView10 != null) {
                                                                i = R.id.tv_timer;
                                                                AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_timer);
                                                                if (appCompatTextView11 != null) {
                                                                    // The root cast happens only here, after all fifteen
                                                                    // lookups, so a root of another type passes every
                                                                    // lookup and then fails with ClassCastException
                                                                    // instead of the missing-view exception.
                                                                    return new OverlayLayoutBinding((ConstraintLayout) rootView, bind, appCompatImageView, appCompatImageView2, linearLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11);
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
        // getResourceName converts the recorded ID into its resource name, so the message
        // identifies the view in the layout rather than showing a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
