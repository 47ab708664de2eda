/*
 * Binds setup_mode_journey_details, a ConstraintLayout holding a color icon, a mode image, a label
 * container and type and value text views. inflate builds the tree, and bind checks the five
 * children in order before constructing the instance, which stores the root both privately and as
 * rootLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SetupModeJourneyDetailsBinding implements ViewBinding {
    public final AppCompatImageView ivColor;
    /**
     * Typed as the plain ImageView, which also accepts an AppCompatImageView, whereas the cast in
     * bind for ivColor requires an AppCompatImageView.
     */
    public final ImageView ivMode;
    public final LinearLayout linLabel;
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvModeType;
    public final AppCompatTextView tvModeValue;

    public static SetupModeJourneyDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent means no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    public static SetupModeJourneyDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false; the parent only shapes layout params, and the addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.setup_mode_journey_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private SetupModeJourneyDetailsBinding(ConstraintLayout rootView, AppCompatImageView ivColor, ImageView ivMode, LinearLayout linLabel, ConstraintLayout rootLayout, AppCompatTextView tvModeType, AppCompatTextView tvModeValue) {
        this.rootView = rootView;
        this.ivColor = ivColor;
        this.ivMode = ivMode;
        this.linLabel = linLabel;
        this.rootLayout = rootLayout;
        this.tvModeType = tvModeType;
        this.tvModeValue = tvModeValue;
    }

    public static SetupModeJourneyDetailsBinding bind(View rootView) {
        // i tracks the lookup in progress; if only tv_mode_value is missing, i ends as
        // R.id.tv_mode_value and the exception names it.
        int i = R.id.iv_color;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, (int) R.id.iv_color);
        if (appCompatImageView != null) {
            i = R.id.iv_mode;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, (int) R.id.iv_mode);
            if (imageView != null) {
                i = R.id.lin_label;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, (int) R.id.lin_label);
                if (linearLayout != null) {
                    // The root is cast after three lookups pass, so a non-ConstraintLayout root
                    // fails here with ClassCastException before the text views are checked.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    i = R.id.tv_mode_type;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_mode_type);
                    if (appCompatTextView != null) {
                        i = R.id.tv_mode_value;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_mode_value);
                        if (appCompatTextView2 != null) {
                            // Reached only when all five lookups return views; constraintLayout is
                            // passed for both root parameters.
                            return new SetupModeJourneyDetailsBinding(constraintLayout, appCompatImageView, imageView, linearLayout, constraintLayout, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID left in i into its resource name, so the message names the
        // view to add to the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
