/*
 * Holds direct references to the views of the fragment_map layout, whose root is a FrameLayout.
 * Both inflate overloads end in bind. bind finds six children by id in a fixed order and passes
 * them to the private constructor, or throws an exception naming the first id it could not find.
 * This layout has no rootLayout field, so getRoot is the only way to reach the root.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evsatix.driver.R;
import com.evsatix.driver.presentation.widget.AddressBar;

public final class FragmentMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * AddressBar comes from this app's widget package. bind casts the address_bar view to it.
     */
    @NonNull
    public final AddressBar addressBar;

    @NonNull
    public final FloatingActionButton fabChat;

    @NonNull
    public final FloatingActionButton fabRecenter;

    @NonNull
    public final AppCompatImageView ivDrawerMenu;

    /**
     * redDot and vDummy are typed as plain View, so bind accepts a view of any class for these
     * ids.
     */
    @NonNull
    public final View redDot;

    @NonNull
    public final View vDummy;

    private FragmentMapBinding(@NonNull FrameLayout rootView, @NonNull AddressBar addressBar,
            @NonNull FloatingActionButton fabChat, @NonNull FloatingActionButton fabRecenter,
            @NonNull AppCompatImageView ivDrawerMenu, @NonNull View redDot, @NonNull View vDummy) {
        this.rootView = rootView;
        this.addressBar = addressBar;
        this.fabChat = fabChat;
        this.fabRecenter = fabRecenter;
        this.ivDrawerMenu = ivDrawerMenu;
        this.redDot = redDot;
        this.vDummy = vDummy;
    }

    /**
     * Narrows the return type to FrameLayout. The object returned is the one passed to bind.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the root. The addView below does it instead and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in field order and throws NullPointerException for the first absent one. For
     * example, if fab_chat and red_dot are both missing, the message names fab_chat.
     */
    @NonNull
    public static FragmentMapBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.address_bar;
            // The cast throws ClassCastException if a view with this id exists but is not an
            // AddressBar.
            AddressBar addressBar = (AddressBar) ViewBindings.findChildViewById(rootView, id);
            if (addressBar == null) {
                break missingId;
            }

            id = R.id.fab_chat;
            FloatingActionButton fabChat = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabChat == null) {
                break missingId;
            }

            id = R.id.fab_recenter;
            FloatingActionButton fabRecenter = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabRecenter == null) {
                break missingId;
            }

            id = R.id.iv_drawer_menu;
            AppCompatImageView ivDrawerMenu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDrawerMenu == null) {
                break missingId;
            }

            id = R.id.red_dot;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.v_dummy;
            View vDummy = ViewBindings.findChildViewById(rootView, id);
            if (vDummy == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup, so a missing id is always reported
            // before a root that is not a FrameLayout.
            return new FragmentMapBinding((FrameLayout) rootView, addressBar, fabChat, fabRecenter, ivDrawerMenu,
                    redDot, vDummy);
        }
        // Resolves the last id assigned, which is the one whose lookup failed, into its
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
