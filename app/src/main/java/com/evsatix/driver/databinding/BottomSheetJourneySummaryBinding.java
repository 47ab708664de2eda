/*
 * Holds typed references to the views of the journey summary bottom sheet, so callers can reach
 * each child without their own lookups. Both inflate overloads build the tree from
 * R.layout.bottom_sheet_journey_summary and hand it to bind. The three-argument overload may first
 * add the tree to a parent. bind finds each required child by id and calls the private constructor
 * only when every lookup succeeds; otherwise it throws. getRoot and the public rootLayout field
 * return the same ConstraintLayout, which is the inflated root itself.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

public final class BottomSheetJourneySummaryBinding implements ViewBinding {
    
    /**
     * The same object as rootLayout, kept private and exposed through getRoot to meet the
     * ViewBinding contract.
     */
    private final ConstraintLayout rootView;
    
    /**
     * Every public view field is final and non-null once an instance exists, because bind reaches
     * the constructor only after each lookup has returned a view.
     */
    public final MaterialButton btnContinue;
    
    /**
     * Both guidelines are required like any other child: if either id is absent from the inflated
     * tree, bind throws instead of leaving the field null.
     */
    public final Guideline guideline1;
    
    public final Guideline guideline2;
    
    public final AppCompatImageView ivPayment;
    
    public final LinearLayoutCompat linCallSupport;
    
    public final LinearLayoutCompat linDistanceDuration;
    
    public final RelativeLayout relTotal;
    
    /**
     * Not looked up by id: bind casts the root view it was given, so this is the same reference as
     * rootView and getRoot().
     */
    public final ConstraintLayout rootLayout;
    
    public final AppCompatTextView tvDistance;
    
    public final AppCompatTextView tvDuration;
    
    public final AppCompatTextView tvLabelTotal;
    
    public final AppCompatTextView tvPaymentMode;
    
    public final AppCompatTextView tvTotalAmount;
    
    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; rootView and rootLayout receive the same object.
     */
    private BottomSheetJourneySummaryBinding(ConstraintLayout rootView, MaterialButton btnContinue, Guideline guideline1, Guideline guideline2, AppCompatImageView ivPayment, LinearLayoutCompat linCallSupport, LinearLayoutCompat linDistanceDuration, RelativeLayout relTotal, ConstraintLayout rootLayout, AppCompatTextView tvDistance, AppCompatTextView tvDuration, AppCompatTextView tvLabelTotal, AppCompatTextView tvPaymentMode, AppCompatTextView tvTotalAmount) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivPayment = ivPayment;
        this.linCallSupport = linCallSupport;
        this.linDistanceDuration = linDistanceDuration;
        this.relTotal = relTotal;
        this.rootLayout = rootLayout;
        this.tvDistance = tvDistance;
        this.tvDuration = tvDuration;
        this.tvLabelTotal = tvLabelTotal;
        this.tvPaymentMode = tvPaymentMode;
        this.tvTotalAmount = tvTotalAmount;
    }
    
    /**
     * Returns the layout's root, which is also the ConstraintLayout held in rootLayout.
     */
    @Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Passes a null parent, so the root element's layout_ attributes have no container to build
     * LayoutParams from; the caller supplies them when it adds the root somewhere.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.BottomSheetJourneySummaryBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates with attachToRoot false even when attachToParent is true, so parent only shapes the
     * LayoutParams, and attaching is done separately with addView. A true attachToParent therefore
     * needs a non-null parent, or parent.addView throws a NullPointerException.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.BottomSheetJourneySummaryBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
    android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_sheet_journey_summary, parent, false);
        // Attaching happens before bind, so if bind then throws, the inflated view is already a
        // child of parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Checks each required view in field order and stops at the first missing one. A null from
     * ViewBindings counts as missing. A view found with the wrong widget type fails at its cast with
     * a ClassCastException instead.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.BottomSheetJourneySummaryBinding bind(@androidx.annotation.NonNull()
    android.view.View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.btn_continue;
        // Example: if only guideline2 is absent, the first two lookups succeed, id ends as
        // R.id.guideline2, control falls through every closing brace, and the thrown message names
        // that resource.
        MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_continue);
        if (btnContinue != null) {
            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline1);
            if (guideline1 != null) {
                id = R.id.guideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2);
                if (guideline2 != null) {
                    id = R.id.ivPayment;
                    AppCompatImageView ivPayment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivPayment);
                    if (ivPayment != null) {
                        id = R.id.lin_call_support;
                        LinearLayoutCompat linCallSupport = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.lin_call_support);
                        if (linCallSupport != null) {
                            id = R.id.lin_distance_duration;
                            LinearLayoutCompat linDistanceDuration = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.lin_distance_duration);
                            if (linDistanceDuration != null) {
                                id = R.id.relTotal;
                                RelativeLayout relTotal = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relTotal);
                                if (relTotal != null) {
                                    // The root is cast here, after relTotal is found and before
                                    // tvDistance is looked up. If the root is not a
                                    // ConstraintLayout, a missing btn_continue is still reported
                                    // by name. A missing tvDistance never is, because this cast
                                    // throws ClassCastException first.
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    id = R.id.tvDistance;
                                    AppCompatTextView tvDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDistance);
                                    if (tvDistance != null) {
                                        id = R.id.tvDuration;
                                        AppCompatTextView tvDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDuration);
                                        if (tvDuration != null) {
                                            id = R.id.tvLabelTotal;
                                            AppCompatTextView tvLabelTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvLabelTotal);
                                            if (tvLabelTotal != null) {
                                                id = R.id.tvPaymentMode;
                                                AppCompatTextView tvPaymentMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentMode);
                                                if (tvPaymentMode != null) {
                                                    id = R.id.tvTotalAmount;
                                                    AppCompatTextView tvTotalAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalAmount);
                                                    if (tvTotalAmount != null) {
                                                        // rootLayout is passed twice, once for the private
                                                        // root and once for the public field.
                                                        return new BottomSheetJourneySummaryBinding(rootLayout, btnContinue, guideline1, guideline2, ivPayment, linCallSupport, linDistanceDuration, relTotal, rootLayout, tvDistance, tvDuration, tvLabelTotal, tvPaymentMode, tvTotalAmount);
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
        // Reached only when some lookup returned null; id still holds that lookup's resource id.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means inflate and bind never hand back a binding with
        // unset views.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
