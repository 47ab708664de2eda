/*
 * Binds popup_cancel_reason, a LinearLayout root holding a RecyclerView, which is the only view
 * bind requires; inflate builds the tree and delegates to bind.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PopupCancelReasonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvCancelReason;

    public static PopupCancelReasonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupCancelReasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; the parent only supplies layout params, and
        // addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.popup_cancel_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private PopupCancelReasonBinding(LinearLayout rootView, RecyclerView rvCancelReason) {
        this.rootView = rootView;
        this.rvCancelReason = rvCancelReason;
    }

    public static PopupCancelReasonBinding bind(View rootView) {
        // With a single required view there is no tracking variable: the missing-view message
        // always names rvCancelReason, and a root that is not a LinearLayout fails with
        // ClassCastException only after the lookup succeeds.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, (int) R.id.rvCancelReason);
        if (recyclerView != null) {
            return new PopupCancelReasonBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvCancelReason)));
    }
}
