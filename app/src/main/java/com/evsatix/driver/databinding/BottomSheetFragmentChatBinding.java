/*
 * Binds the chat bottom sheet layout to typed fields: a compose field with attach and send icons,
 * a progress bar, two relative layouts, two labels, two guidelines and four plain views. Both
 * inflate methods inflate the layout and pass its root to bind. bind resolves every child by id
 * and throws if any is missing, so a returned binding has no null fields. rootView and rootLayout
 * refer to the same ConstraintLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;

public final class BottomSheetFragmentChatBinding implements ViewBinding {
    public final AppCompatEditText etCompose;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final AppCompatImageView ivAttach;
    public final AppCompatImageView ivSend;
    public final ProgressBar progressBar;
    public final RelativeLayout relComposeMessage;
    public final RelativeLayout relMessage;
    /**
     * Private root for getRoot; bind passes the same object here and to rootLayout.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvChatWithZed;
    public final AppCompatTextView tvSendMessageDescription;
    public final View vDivider;
    public final View vDivider2;
    public final View vDragIndicator;
    public final View vDummy;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parentless inflation: the root's layout params from XML are not resolved against any
     * container.
     */
    public static BottomSheetFragmentChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only for layout params and never attaches during inflation, so the
     * returned view is the layout's own root; it is added to parent afterwards only on request,
     * and a null parent with attachToParent true fails at addView.
     */
    public static BottomSheetFragmentChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is guarded by a null check nested inside the previous one; the first null ends
     * the chain and falls through to the throw. Each cast assumes the widget in the layout matches
     * the field type, otherwise ClassCastException.
     */
    public static BottomSheetFragmentChatBinding bind(View rootView) {
        // i is reassigned before every lookup so the exception can name whichever id was not
        // found.
        int i = R.id.etCompose;
        AppCompatEditText etCompose = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
        if (etCompose != null) {
            i = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, i);
            if (guideline1 != null) {
                i = R.id.guideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                if (guideline2 != null) {
                    i = R.id.ivAttach;
                    AppCompatImageView ivAttach = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    if (ivAttach != null) {
                        i = R.id.ivSend;
                        AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                        if (ivSend != null) {
                            i = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                            if (progressBar != null) {
                                i = R.id.relComposeMessage;
                                RelativeLayout relComposeMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (relComposeMessage != null) {
                                    i = R.id.relMessage;
                                    RelativeLayout relMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (relMessage != null) {
                                        // The root must be a ConstraintLayout; because the cast
                                        // sits midway through the chain, a missing etCompose
                                        // through relMessage is reported as a missing view before
                                        // a wrong root type would surface.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                        i = R.id.tvChatWithZed;
                                        AppCompatTextView tvChatWithZed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (tvChatWithZed != null) {
                                            i = R.id.tvSendMessageDescription;
                                            AppCompatTextView tvSendMessageDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (tvSendMessageDescription != null) {
                                                i = R.id.vDivider;
                                                View vDivider = ViewBindings.findChildViewById(rootView, i);
                                                if (vDivider != null) {
                                                    i = R.id.vDivider2;
                                                    View vDivider2 = ViewBindings.findChildViewById(rootView, i);
                                                    if (vDivider2 != null) {
                                                        i = R.id.vDragIndicator;
                                                        View vDragIndicator = ViewBindings.findChildViewById(rootView, i);
                                                        if (vDragIndicator != null) {
                                                            i = R.id.vDummy;
                                                            View vDummy = ViewBindings.findChildViewById(rootView, i);
                                                            if (vDummy != null) {
                                                                // Reached only after all fourteen children were
                                                                // found; the root goes in twice, once for getRoot
                                                                // and once for the public rootLayout field.
                                                                return new BottomSheetFragmentChatBinding(constraintLayout, etCompose, guideline1, guideline2, ivAttach, ivSend, progressBar, relComposeMessage, relMessage, constraintLayout, tvChatWithZed, tvSendMessageDescription, vDivider, vDivider2, vDragIndicator, vDummy);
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
                }
            }
        }
        // For example, if only vDummy is missing, i holds R.id.vDummy here, and the message ends
        // with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Private, so a binding exists only after bind has found every view.
     */
    private BottomSheetFragmentChatBinding(ConstraintLayout rootView, AppCompatEditText etCompose, Guideline guideline1, Guideline guideline2, AppCompatImageView ivAttach, AppCompatImageView ivSend, ProgressBar progressBar, RelativeLayout relComposeMessage, RelativeLayout relMessage, ConstraintLayout rootLayout, AppCompatTextView tvChatWithZed, AppCompatTextView tvSendMessageDescription, View vDivider, View vDivider2, View vDragIndicator, View vDummy) {
        this.rootView = rootView;
        this.etCompose = etCompose;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivAttach = ivAttach;
        this.ivSend = ivSend;
        this.progressBar = progressBar;
        this.relComposeMessage = relComposeMessage;
        this.relMessage = relMessage;
        this.rootLayout = rootLayout;
        this.tvChatWithZed = tvChatWithZed;
        this.tvSendMessageDescription = tvSendMessageDescription;
        this.vDivider = vDivider;
        this.vDivider2 = vDivider2;
        this.vDragIndicator = vDragIndicator;
        this.vDummy = vDummy;
    }
}
