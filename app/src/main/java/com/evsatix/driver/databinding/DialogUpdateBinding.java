package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a RelativeLayout root with an update button and a later option. Every public field
 * is non-null once bind returns.
 */
public final class DialogUpdateBinding implements ViewBinding {
    
    private final RelativeLayout rootView;
    
    public final MaterialButton btnUpdate;
    
    public final FrameLayout frameCheck;
    
    public final AppCompatImageView ivDialog;
    
    public final AppCompatTextView tvHeadline;
    
    public final AppCompatTextView tvMessageDescription;
    
    public final AppCompatTextView tvUpdateLater;
    
    private DialogUpdateBinding(RelativeLayout rootView, MaterialButton btnUpdate, FrameLayout frameCheck, AppCompatImageView ivDialog, AppCompatTextView tvHeadline, AppCompatTextView tvMessageDescription, AppCompatTextView tvUpdateLater) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.frameCheck = frameCheck;
        this.ivDialog = ivDialog;
        this.tvHeadline = tvHeadline;
        this.tvMessageDescription = tvMessageDescription;
        this.tvUpdateLater = tvUpdateLater;
    }
    
    @Override()
    @androidx.annotation.NonNull()
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.DialogUpdateBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent must be non-null whenever attachToParent is true, since addView is called on it
     * directly.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.DialogUpdateBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
    android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131492947, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Six lookups run in field order, and the first null ends the chain. A view of the wrong type
     * fails at its cast with ClassCastException instead.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.DialogUpdateBinding bind(@androidx.annotation.NonNull()
    android.view.View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id = 2131296397;
        // btnUpdate is checked first, so a layout missing every view reports only this ID.
        MaterialButton btnUpdate = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131296397);
        if (btnUpdate != null) {
            id = 2131296569;
            FrameLayout frameCheck = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296569);
            if (frameCheck != null) {
                id = 2131296688;
                AppCompatImageView ivDialog = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296688);
                if (ivDialog != null) {
                    id = 2131297229;
                    AppCompatTextView tvHeadline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297229);
                    if (tvHeadline != null) {
                        id = 2131297271;
                        AppCompatTextView tvMessageDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297271);
                        if (tvMessageDescription != null) {
                            id = 2131297350;
                            AppCompatTextView tvUpdateLater = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297350);
                            if (tvUpdateLater != null) {
                                // The root cast is last, so a root that is not a RelativeLayout is
                                // detected only after all six children are found.
                                return new DialogUpdateBinding((RelativeLayout) rootView, btnUpdate, frameCheck, ivDialog, tvHeadline, tvMessageDescription, tvUpdateLater);
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the failed lookup, because each assignment is made before the lookup
        // it names.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
