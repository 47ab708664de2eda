/*
 * Binds popup_menu_item, a LinearLayout root with a CardView and a text view beneath it. inflate
 * builds the tree, and bind checks that both children exist before returning an instance.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class PopupMenuItemBinding implements ViewBinding {
    public final CardView cardMenu;
    private final LinearLayout rootView;
    public final AppCompatTextView tvMenu;

    public static PopupMenuItemBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static PopupMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private PopupMenuItemBinding(LinearLayout rootView, CardView cardMenu, AppCompatTextView tvMenu) {
        this.rootView = rootView;
        this.cardMenu = cardMenu;
        this.tvMenu = tvMenu;
    }

    public static PopupMenuItemBinding bind(View rootView) {
        // i starts at card_menu and moves to tv_menu only after the card is found, so a layout
        // lacking both reports card_menu, the first one checked.
        int i = R.id.card_menu;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, (int) R.id.card_menu);
        if (cardView != null) {
            i = R.id.tv_menu;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tv_menu);
            if (appCompatTextView != null) {
                // The root is cast to LinearLayout only at construction, so a root of any other
                // type throws ClassCastException here after both lookups pass.
                return new PopupMenuItemBinding((LinearLayout) rootView, cardView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
