/*
 * Binds profile_layout, whose RelativeLayout root holds a profile image, a name text view, a
 * LinearLayoutCompat container and an inner ConstraintLayout. inflate creates the tree, and bind
 * looks up the four children in order, returning an instance only when all exist and otherwise
 * throwing with the first missing one's resource name.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileLayoutBinding implements ViewBinding {
    public final AppCompatImageView ivProfile;
    public final LinearLayoutCompat linCustomerName;
    /**
     * The RelativeLayout root is a separate view from profileLayout, which is a descendant
     * ConstraintLayout found by ID, not the root under another name.
     */
    private final RelativeLayout rootView;
    public final ConstraintLayout profileLayout;
    public final AppCompatTextView tvName;

    public static ProfileLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_layout, parent, false);
        // The inflate call above never attaches, so this addView is the only attach, and it needs
        // a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ProfileLayoutBinding(RelativeLayout rootView, AppCompatImageView ivProfile, LinearLayoutCompat linCustomerName, ConstraintLayout profileLayout, AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.linCustomerName = linCustomerName;
        this.profileLayout = profileLayout;
        this.tvName = tvName;
    }

    public static ProfileLayoutBinding bind(View rootView) {
        // For a layout missing only tv_name, the first three checks pass, i is set to
        // R.id.tv_name, that lookup returns null, and the throw reports tv_name.
        int i = R.id.iv_profile;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, (int) R.id.iv_profile);
        if (appCompatImageView != null) {
            i = R.id.lin_customer_name;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, (int) R.id.lin_customer_name);
            if (linearLayoutCompat != null) {
                i = R.id.profileLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (int) R.id.profileLayout);
                if (constraintLayout != null) {
                    i = R.id.tv_name;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_name);
                    if (appCompatTextView != null) {
                        // The cast of the root to RelativeLayout comes only after all four
                        // lookups, so a root of another type throws ClassCastException here.
                        return new ProfileLayoutBinding((RelativeLayout) rootView, appCompatImageView, linearLayoutCompat, constraintLayout, appCompatTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
