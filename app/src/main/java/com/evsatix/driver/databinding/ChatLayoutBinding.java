/*
 * Binds a ConstraintLayout root that contains two nested ConstraintLayouts, a RecyclerView, an
 * AppCompatEditText inside a TextInputLayout, two image views, two text views and two plain
 * divider views. The inflate overloads inflate R.layout.chat_layout and pass the result to bind.
 * bind checks eleven children by id in declaration order, casting the root partway through, and
 * constructs the binding only after the last lookup succeeds. The public root field and getRoot
 * return the same object.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

public final class ChatLayoutBinding implements ViewBinding {
    
    private final ConstraintLayout rootView;
    
    /**
     * Looked up first, so when several views are absent, the error names this one.
     */
    public final TextInputLayout chatTextInputLayout;
    
    public final AppCompatEditText etCompose;
    
    public final ConstraintLayout header;
    
    public final ConstraintLayout messageInputSection;
    
    /**
     * Only the view reference is bound; bind sets no adapter or layout manager on it.
     */
    public final RecyclerView recyclerView;
    
    public final AppCompatImageView relClose;
    
    /**
     * This is the layout's root view itself, the same object as the private rootView, obtained by
     * a cast in bind rather than a lookup.
     */
    public final ConstraintLayout root;
    
    public final AppCompatImageView sendButton;
    
    public final AppCompatTextView tvHeader;
    
    public final AppCompatTextView tvNoMessages;
    
    /**
     * Typed as plain View, so bind applies no cast and accepts any widget class carrying this id;
     * only its presence is checked.
     */
    public final View vDivider1;
    
    public final View vDivider2;
    
    private ChatLayoutBinding(ConstraintLayout rootView, TextInputLayout chatTextInputLayout, AppCompatEditText etCompose, ConstraintLayout header, ConstraintLayout messageInputSection, RecyclerView recyclerView, AppCompatImageView relClose, ConstraintLayout root, AppCompatImageView sendButton, AppCompatTextView tvHeader, AppCompatTextView tvNoMessages, View vDivider1, View vDivider2) {
        this.rootView = rootView;
        this.chatTextInputLayout = chatTextInputLayout;
        this.etCompose = etCompose;
        this.header = header;
        this.messageInputSection = messageInputSection;
        this.recyclerView = recyclerView;
        this.relClose = relClose;
        this.root = root;
        this.sendButton = sendButton;
        this.tvHeader = tvHeader;
        this.tvNoMessages = tvNoMessages;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
    }
    
    @Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ChatLayoutBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates detached, then adds to parent with addView when attachToParent is true; that path
     * needs a non-null parent.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ChatLayoutBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
    android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.chat_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ChatLayoutBinding bind(@androidx.annotation.NonNull()
    android.view.View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.chatTextInputLayout;
        TextInputLayout chatTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.chatTextInputLayout);
        if (chatTextInputLayout != null) {
            id = R.id.etCompose;
            AppCompatEditText etCompose = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.etCompose);
            if (etCompose != null) {
                id = R.id.header;
                ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.header);
                if (header != null) {
                    id = R.id.messageInputSection;
                    ConstraintLayout messageInputSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.messageInputSection);
                    if (messageInputSection != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.relClose;
                            AppCompatImageView relClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.relClose);
                            if (relClose != null) {
                                // The cast sits between the relClose and sendButton lookups. A
                                // root of another type throws ClassCastException here, so a later
                                // missing view such as sendButton is never reported.
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                id = R.id.sendButton;
                                AppCompatImageView sendButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.sendButton);
                                if (sendButton != null) {
                                    id = R.id.tvHeader;
                                    AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvHeader);
                                    if (tvHeader != null) {
                                        id = R.id.tvNoMessages;
                                        AppCompatTextView tvNoMessages = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvNoMessages);
                                        if (tvNoMessages != null) {
                                            id = R.id.vDivider1;
                                            View vDivider1 = ViewBindings.findChildViewById(rootView, R.id.vDivider1);
                                            if (vDivider1 != null) {
                                                id = R.id.vDivider2;
                                                View vDivider2 = ViewBindings.findChildViewById(rootView, R.id.vDivider2);
                                                if (vDivider2 != null) {
                                                    // root fills both the rootView parameter and the
                                                    // public root parameter.
                                                    return new ChatLayoutBinding(root, chatTextInputLayout, etCompose, header, messageInputSection, recyclerView, relClose, root, sendButton, tvHeader, tvNoMessages, vDivider1, vDivider2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches here. Example: if tvHeader is absent, id is R.id.tvHeader,
        // and the NullPointerException message ends with id/tvHeader.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
