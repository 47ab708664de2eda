/*
 * Binds a RelativeLayout root that contains a FrameLayout, an image view, a nested
 * ConstraintLayout and four text views. inflate reads R.layout.dialog_info and hands the tree to
 * bind, which finds seven children by id in order. Only after all seven are found does bind cast
 * the root and build the binding; a missing child raises a NullPointerException naming its id.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogInfoBinding implements ViewBinding {
    
    /**
     * The root is reachable only through getRoot; no public field repeats it.
     */
    private final RelativeLayout rootView;
    
    public final FrameLayout frameCheck;
    
    public final AppCompatImageView ivDialog;
    
    /**
     * A child ConstraintLayout found by id, not the root, which is a RelativeLayout.
     */
    public final ConstraintLayout mainLayout;
    
    /**
     * tvDialogNo and tvDialogYes are cast to AppCompatTextView in bind, so the layout elements
     * with these ids must be that class or a subclass.
     */
    public final AppCompatTextView tvDialogNo;
    
    public final AppCompatTextView tvDialogYes;
    
    public final AppCompatTextView tvHeadline;
    
    public final AppCompatTextView tvMessageDescription;
    
    private DialogInfoBinding(RelativeLayout rootView, FrameLayout frameCheck, AppCompatImageView ivDialog, ConstraintLayout mainLayout, AppCompatTextView tvDialogNo, AppCompatTextView tvDialogYes, AppCompatTextView tvHeadline, AppCompatTextView tvMessageDescription) {
        this.rootView = rootView;
        this.frameCheck = frameCheck;
        this.ivDialog = ivDialog;
        this.mainLayout = mainLayout;
        this.tvDialogNo = tvDialogNo;
        this.tvDialogYes = tvDialogYes;
        this.tvHeadline = tvHeadline;
        this.tvMessageDescription = tvMessageDescription;
    }
    
    @Override()
    @androidx.annotation.NonNull()
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.DialogInfoBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates without attaching, then adds to parent itself when attachToParent is true, which
     * needs parent to be non-null.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.DialogInfoBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
    android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    /**
     * The root cast waits for the constructor call after all seven lookups, so any missing child
     * is reported before a wrong root type is detected.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.DialogInfoBinding bind(@androidx.annotation.NonNull()
    android.view.View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.frameCheck;
        FrameLayout frameCheck = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameCheck);
        if (frameCheck != null) {
            id = R.id.ivDialog;
            AppCompatImageView ivDialog = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivDialog);
            if (ivDialog != null) {
                id = R.id.mainLayout;
                ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mainLayout);
                if (mainLayout != null) {
                    id = R.id.tvDialogNo;
                    AppCompatTextView tvDialogNo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDialogNo);
                    if (tvDialogNo != null) {
                        id = R.id.tvDialogYes;
                        AppCompatTextView tvDialogYes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDialogYes);
                        if (tvDialogYes != null) {
                            id = R.id.tvHeadline;
                            AppCompatTextView tvHeadline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvHeadline);
                            if (tvHeadline != null) {
                                id = R.id.tvMessageDescription;
                                AppCompatTextView tvMessageDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvMessageDescription);
                                if (tvMessageDescription != null) {
                                    // A root that is not a RelativeLayout throws
                                    // ClassCastException here, after every child was found.
                                    return new DialogInfoBinding((RelativeLayout) rootView, frameCheck, ivDialog, mainLayout, tvDialogNo, tvDialogYes, tvHeadline, tvMessageDescription);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvDialogYes is absent, the lookups stop after tvDialogNo succeeds, id is
        // R.id.tvDialogYes, and the message ends with id/tvDialogYes.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
