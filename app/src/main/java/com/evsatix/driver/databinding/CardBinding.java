/*
 * Gives typed access to the two text views of a layout whose root is a CardView. Inflation from
 * R.layout.card goes through bind. bind looks up tvPermission, then tvPermissionDescription, and
 * builds the binding only when both exist; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardBinding implements ViewBinding {
    
    /**
     * No public field mirrors the root, so the CardView is reachable only through getRoot.
     */
    private final CardView rootView;
    
    public final AppCompatTextView tvPermission;
    
    public final AppCompatTextView tvPermissionDescription;
    
    private CardBinding(CardView rootView, AppCompatTextView tvPermission, AppCompatTextView tvPermissionDescription) {
        this.rootView = rootView;
        this.tvPermission = tvPermission;
        this.tvPermissionDescription = tvPermissionDescription;
    }
    
    @Override()
    @androidx.annotation.NonNull()
    public CardView getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.CardBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The view is added to parent only after it is inflated detached, so when attachToParent is
     * true, parent must be non-null.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.CardBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
    android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.CardBinding bind(@androidx.annotation.NonNull()
    android.view.View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.tvPermission;
        AppCompatTextView tvPermission = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPermission);
        if (tvPermission != null) {
            id = R.id.tvPermissionDescription;
            AppCompatTextView tvPermissionDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPermissionDescription);
            if (tvPermissionDescription != null) {
                // The CardView cast runs last, after both text views are found. A root of another
                // type throws ClassCastException here, not the missing-view NullPointerException
                // below.
                return new CardBinding((CardView) rootView, tvPermission, tvPermissionDescription);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
