/*
 * Binds the fare-adjustment bottom sheet to typed fields: a list, a progress bar, a heading label,
 * two guidelines and two plain views. Both inflate methods inflate the layout and pass its root to
 * bind, which throws if any of the seven children is missing. rootView and rootLayout are the same
 * ConstraintLayout. The RecyclerView is only located here; no adapter or layout manager is set, so
 * callers must supply those.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

public final class BottomSheetFragmentFareAdjustmentBinding implements ViewBinding {
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvFareAdjustment;
    public final AppCompatTextView tvLabelFareAdjustment;
    public final View vDragIndicator;
    public final View vDummy;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetFragmentFareAdjustmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetFragmentFareAdjustmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added to parent only when asked, so parent supplies
        // layout params while bind still receives the layout's own root.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_fare_adjustment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is looked up only after the previous one was found, so at most one missing view
     * is reported per call, namely the first in field order.
     */
    public static BottomSheetFragmentFareAdjustmentBinding bind(View rootView) {
        int i = R.id.guideline1;
        Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, i);
        if (guideline1 != null) {
            i = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i);
            if (guideline2 != null) {
                i = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                if (progressBar != null) {
                    // The root must be a ConstraintLayout; the cast runs after both guidelines and
                    // the progress bar are found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    i = R.id.rvFareAdjustment;
                    RecyclerView rvFareAdjustment = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (rvFareAdjustment != null) {
                        i = R.id.tvLabelFareAdjustment;
                        AppCompatTextView tvLabelFareAdjustment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvLabelFareAdjustment != null) {
                            i = R.id.vDragIndicator;
                            View vDragIndicator = ViewBindings.findChildViewById(rootView, i);
                            if (vDragIndicator != null) {
                                i = R.id.vDummy;
                                View vDummy = ViewBindings.findChildViewById(rootView, i);
                                if (vDummy != null) {
                                    // Returned only when all seven lookups succeeded; the root
                                    // fills both rootView and rootLayout.
                                    return new BottomSheetFragmentFareAdjustmentBinding(constraintLayout, guideline1, guideline2, progressBar, constraintLayout, rvFareAdjustment, tvLabelFareAdjustment, vDragIndicator, vDummy);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with rvFareAdjustment absent, i still holds R.id.rvFareAdjustment, and its
        // resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    private BottomSheetFragmentFareAdjustmentBinding(ConstraintLayout rootView, Guideline guideline1, Guideline guideline2, ProgressBar progressBar, ConstraintLayout rootLayout, RecyclerView rvFareAdjustment, AppCompatTextView tvLabelFareAdjustment, View vDragIndicator, View vDummy) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.rvFareAdjustment = rvFareAdjustment;
        this.tvLabelFareAdjustment = tvLabelFareAdjustment;
        this.vDragIndicator = vDragIndicator;
        this.vDummy = vDummy;
    }
}
