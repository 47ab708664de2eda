/*
 * Binds the go-offline confirmation bottom sheet to typed fields: a go-offline button, a
 * stay-online label, a heading label, two guidelines and a drag indicator. Both inflate methods
 * inflate the layout and pass its root to bind, which requires all six children and the root to be
 * present. rootView and rootLayout are the same ConstraintLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;

public final class BottomSheetFragmentConfirmOfflineBinding implements ViewBinding {
    public final Button btnGoOffline;
    public final Guideline guideline1;
    public final Guideline guideline2;
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvLabelGoOffline;
    public final AppCompatTextView tvStayOnline;
    public final View vDragIndicator;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetFragmentConfirmOfflineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetFragmentConfirmOfflineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added to parent by hand
        // afterwards, so a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_confirm_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the six children in a fixed order and returns only when all are non-null; any
     * mismatch between a layout widget's class and its field type fails at the cast.
     */
    public static BottomSheetFragmentConfirmOfflineBinding bind(View rootView) {
        int i = R.id.btnGoOffline;
        Button btnGoOffline = (Button) ViewBindings.findChildViewById(rootView, i);
        if (btnGoOffline != null) {
            i = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, i);
            if (guideline1 != null) {
                i = R.id.guideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                if (guideline2 != null) {
                    // The root is cast only after the button and both guidelines are found, so a
                    // missing one of those is reported before a wrong root type.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    i = R.id.tvLabelGoOffline;
                    AppCompatTextView tvLabelGoOffline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvLabelGoOffline != null) {
                        i = R.id.tvStayOnline;
                        AppCompatTextView tvStayOnline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvStayOnline != null) {
                            i = R.id.vDragIndicator;
                            View vDragIndicator = ViewBindings.findChildViewById(rootView, i);
                            if (vDragIndicator != null) {
                                // The root fills both the private rootView and the public
                                // rootLayout.
                                return new BottomSheetFragmentConfirmOfflineBinding(constraintLayout, btnGoOffline, guideline1, guideline2, constraintLayout, tvLabelGoOffline, tvStayOnline, vDragIndicator);
                            }
                        }
                    }
                }
            }
        }
        // i names the first id that was not found, since each step reassigns it before its lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    private BottomSheetFragmentConfirmOfflineBinding(ConstraintLayout rootView, Button btnGoOffline, Guideline guideline1, Guideline guideline2, ConstraintLayout rootLayout, AppCompatTextView tvLabelGoOffline, AppCompatTextView tvStayOnline, View vDragIndicator) {
        this.rootView = rootView;
        this.btnGoOffline = btnGoOffline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.rootLayout = rootLayout;
        this.tvLabelGoOffline = tvLabelGoOffline;
        this.tvStayOnline = tvStayOnline;
        this.vDragIndicator = vDragIndicator;
    }
}
