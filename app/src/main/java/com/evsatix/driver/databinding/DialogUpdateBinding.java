/*
 * Binds a RelativeLayout root that contains a MaterialButton, a FrameLayout, an image view and
 * three text views. Inflating R.layout.dialog_update feeds bind, which finds the six children by
 * id, starting with btn_update. bind casts the root only in the final constructor call and throws
 * a NullPointerException naming the first absent id.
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

import com.google.android.material.button.MaterialButton;

public final class DialogUpdateBinding implements ViewBinding {
    
    private final RelativeLayout rootView;
    
    /**
     * Bound as MaterialButton, so an element with this id that is a plain Button fails the cast in
     * bind with ClassCastException.
     */
    public final MaterialButton btnUpdate;
    
    /**
     * frameCheck, ivDialog, tvHeadline and tvMessageDescription use the same id constants as
     * DialogInfoBinding. Lookups are confined to this binding's own rootView, so the shared ids
     * never match views in the other layout.
     */
    public final FrameLayout frameCheck;
    
    public final AppCompatImageView ivDialog;
    
    public final AppCompatTextView tvHeadline;
    
    public final AppCompatTextView tvMessageDescription;
    
    public final AppCompatTextView tvUpdateLater;
    
    /**
     * Private; bind is the only caller and passes the root cast to RelativeLayout plus six checked
     * children.
     */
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
     * parent shapes LayoutParams during inflation; attaching is a separate addView, so
     * attachToParent true with a null parent throws a NullPointerException.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.DialogUpdateBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
    android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_update, parent, false);
        // Attaching precedes bind, so a later bind failure leaves the view already added to
        // parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.DialogUpdateBinding bind(@androidx.annotation.NonNull()
    android.view.View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.btn_update;
        // Checked first, so btn_update is the id named when several children are absent.
        MaterialButton btnUpdate = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_update);
        if (btnUpdate != null) {
            id = R.id.frameCheck;
            FrameLayout frameCheck = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameCheck);
            if (frameCheck != null) {
                id = R.id.ivDialog;
                AppCompatImageView ivDialog = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivDialog);
                if (ivDialog != null) {
                    id = R.id.tvHeadline;
                    AppCompatTextView tvHeadline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvHeadline);
                    if (tvHeadline != null) {
                        id = R.id.tvMessageDescription;
                        AppCompatTextView tvMessageDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvMessageDescription);
                        if (tvMessageDescription != null) {
                            id = R.id.tvUpdateLater;
                            AppCompatTextView tvUpdateLater = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvUpdateLater);
                            if (tvUpdateLater != null) {
                                // The RelativeLayout cast comes last, so a wrong root type throws
                                // ClassCastException only after all six children are present.
                                return new DialogUpdateBinding((RelativeLayout) rootView, btnUpdate, frameCheck, ivDialog, tvHeadline, tvMessageDescription, tvUpdateLater);
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvUpdateLater is absent, id is R.id.tvUpdateLater, and the message ends with
        // id/tvUpdateLater.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
