/*
 * Binds rating_graph, a ConstraintLayout row with two guidelines, a star icon, star and percentage
 * labels, and a bar view alongside a RelativeLayout. inflate produces the tree, and bind resolves
 * the seven required descendants in a fixed order, tracking the current ID so that a failure names
 * the first absent view. The root is taken from the view passed in and stored twice, as the
 * private root and as rootLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class RatingGraphBinding implements ViewBinding {
    /**
     * Guidelines are views too, so they are bound and required like any other child even though
     * they draw nothing.
     */
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final AppCompatImageView ivStar;
    /**
     * bind checks only that relBar and vBar both exist somewhere under the root, not how they are
     * nested.
     */
    public final RelativeLayout relBar;
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvPercentage;
    public final AppCompatTextView tvStar;
    public final View vBar;

    public static RatingGraphBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static RatingGraphBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; the parent only informs layout params, and the branch below
        // attaches the root by hand.
        View root = inflater.inflate(R.layout.rating_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private RatingGraphBinding(ConstraintLayout rootView, Guideline guideline1, Guideline guideline2, AppCompatImageView ivStar, RelativeLayout relBar, ConstraintLayout rootLayout, AppCompatTextView tvPercentage, AppCompatTextView tvStar, View vBar) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivStar = ivStar;
        this.relBar = relBar;
        this.rootLayout = rootLayout;
        this.tvPercentage = tvPercentage;
        this.tvStar = tvStar;
        this.vBar = vBar;
    }

    public static RatingGraphBinding bind(View rootView) {
        // i always holds the ID of the lookup in progress; if guideline2 is absent, the chain
        // stops with i equal to R.id.guideline2, and that name goes into the message.
        int i = R.id.guideline1;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, (int) R.id.guideline1);
        if (guideline != null) {
            i = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, (int) R.id.guideline2);
            if (guideline2 != null) {
                i = R.id.iv_star;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, (int) R.id.iv_star);
                if (appCompatImageView != null) {
                    i = R.id.rel_bar;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, (int) R.id.rel_bar);
                    if (relativeLayout != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException here,
                        // after the first four lookups pass but before the text views and bar are
                        // checked.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        i = R.id.tv_percentage;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_percentage);
                        if (appCompatTextView != null) {
                            i = R.id.tv_star;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_star);
                            if (appCompatTextView2 != null) {
                                i = R.id.vBar;
                                View findChildView = ViewBindings.findChildViewById(rootView, (int) R.id.vBar);
                                if (findChildView != null) {
                                    // Every argument is non-null at this point, because each null
                                    // result skipped straight to the throw; constraintLayout fills
                                    // both root parameters.
                                    return new RatingGraphBinding(constraintLayout, guideline, guideline2, appCompatImageView, relativeLayout, constraintLayout, appCompatTextView, appCompatTextView2, findChildView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first missing view, looked up from the ID
        // left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
