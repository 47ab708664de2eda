/*
 * Holds direct references to the views of the fragment_meter_details layout, including a nested
 * ButtonLayoutBinding for the footer. Both inflate overloads end in bind. bind looks up each
 * required child in field order, wraps footer_button in its own binding, and passes everything to
 * the private constructor. If any id is absent, bind throws an exception naming the first one, so
 * an instance always has every field set. Unlike the other bindings here, this one has no
 * rootLayout field, so the root is reached only through getRoot.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class FragmentMeterDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The cast in bind throws ClassCastException if card_taxi is not a CardView.
     */
    @NonNull
    public final CardView cardTaxi;

    /**
     * A nested binding over the footer_button view, built only after that view is known to be
     * non-null.
     */
    @NonNull
    public final ButtonLayoutBinding footerButton;

    @NonNull
    public final AppCompatImageView ivIllustration;

    @NonNull
    public final AppCompatImageView ivTaxi;

    /**
     * Typed as the platform LinearLayout, not LinearLayoutCompat, so the view with lin_contact
     * must be an instance of that class or a subclass.
     */
    @NonNull
    public final LinearLayout linContact;

    @NonNull
    public final AppCompatTextView tvContactSupport;

    @NonNull
    public final AppCompatTextView tvFirstname;

    @NonNull
    public final AppCompatTextView tvLabelConfirmDescription;

    @NonNull
    public final AppCompatTextView tvLabelMeterId;

    @NonNull
    public final AppCompatTextView tvLabelPlate;

    @NonNull
    public final AppCompatTextView tvLabelSomethingWrong;

    @NonNull
    public final AppCompatTextView tvMeterId;

    @NonNull
    public final AppCompatTextView tvPlateNumber;

    @NonNull
    public final View vDivider;

    /**
     * Private, so bind is the only path to an instance, and it calls this constructor only once
     * every lookup has succeeded.
     */
    private FragmentMeterDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardTaxi,
            @NonNull ButtonLayoutBinding footerButton, @NonNull AppCompatImageView ivIllustration,
            @NonNull AppCompatImageView ivTaxi, @NonNull LinearLayout linContact,
            @NonNull AppCompatTextView tvContactSupport, @NonNull AppCompatTextView tvFirstname,
            @NonNull AppCompatTextView tvLabelConfirmDescription, @NonNull AppCompatTextView tvLabelMeterId,
            @NonNull AppCompatTextView tvLabelPlate, @NonNull AppCompatTextView tvLabelSomethingWrong,
            @NonNull AppCompatTextView tvMeterId, @NonNull AppCompatTextView tvPlateNumber, @NonNull View vDivider) {
        this.rootView = rootView;
        this.cardTaxi = cardTaxi;
        this.footerButton = footerButton;
        this.ivIllustration = ivIllustration;
        this.ivTaxi = ivTaxi;
        this.linContact = linContact;
        this.tvContactSupport = tvContactSupport;
        this.tvFirstname = tvFirstname;
        this.tvLabelConfirmDescription = tvLabelConfirmDescription;
        this.tvLabelMeterId = tvLabelMeterId;
        this.tvLabelPlate = tvLabelPlate;
        this.tvLabelSomethingWrong = tvLabelSomethingWrong;
        this.tvMeterId = tvMeterId;
        this.tvPlateNumber = tvPlateNumber;
        this.vDivider = vDivider;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only. Attaching happens in the addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_meter_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first absent id in field order. For example, if
     * card_taxi is present but footer_button and tv_meter_id are both missing, the message names
     * footer_button and tv_meter_id is never looked up.
     */
    @NonNull
    public static FragmentMeterDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.card_taxi;
            CardView cardTaxi = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardTaxi == null) {
                break missingId;
            }

            id = R.id.footer_button;
            // Fetched as a plain View because it is passed to ButtonLayoutBinding.bind instead of
            // being stored directly.
            View footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) {
                break missingId;
            }
            // Only reached after the null check above, so ButtonLayoutBinding.bind never receives
            // null from here.
            ButtonLayoutBinding bindingFooterButton = ButtonLayoutBinding.bind(footerButton);

            id = R.id.iv_illustration;
            AppCompatImageView ivIllustration = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIllustration == null) {
                break missingId;
            }

            id = R.id.iv_taxi;
            AppCompatImageView ivTaxi = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTaxi == null) {
                break missingId;
            }

            id = R.id.lin_contact;
            LinearLayout linContact = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linContact == null) {
                break missingId;
            }

            id = R.id.tv_contact_support;
            AppCompatTextView tvContactSupport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContactSupport == null) {
                break missingId;
            }

            id = R.id.tv_firstname;
            AppCompatTextView tvFirstname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFirstname == null) {
                break missingId;
            }

            id = R.id.tv_label_confirm_description;
            AppCompatTextView tvLabelConfirmDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelConfirmDescription == null) {
                break missingId;
            }

            id = R.id.tv_label_meter_id;
            AppCompatTextView tvLabelMeterId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelMeterId == null) {
                break missingId;
            }

            id = R.id.tv_label_plate;
            AppCompatTextView tvLabelPlate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelPlate == null) {
                break missingId;
            }

            id = R.id.tv_label_something_wrong;
            AppCompatTextView tvLabelSomethingWrong = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSomethingWrong == null) {
                break missingId;
            }

            id = R.id.tv_meter_id;
            AppCompatTextView tvMeterId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMeterId == null) {
                break missingId;
            }

            id = R.id.tv_plate_number;
            AppCompatTextView tvPlateNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlateNumber == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so any missing id is reported before
            // a root of the wrong class throws ClassCastException.
            return new FragmentMeterDetailsBinding((ConstraintLayout) rootView, cardTaxi, bindingFooterButton,
                    ivIllustration, ivTaxi, linContact, tvContactSupport, tvFirstname, tvLabelConfirmDescription,
                    tvLabelMeterId, tvLabelPlate, tvLabelSomethingWrong, tvMeterId, tvPlateNumber, vDivider);
        }
        // id holds the last value assigned, which belongs to the lookup that failed, and is
        // resolved to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
