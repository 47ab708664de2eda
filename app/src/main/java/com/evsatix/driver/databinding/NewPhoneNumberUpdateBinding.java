/*
 * Wraps the new_phone_number_update layout so callers get typed references to its back button,
 * phone entry box, labels, error text, divider lines and the included footer button. Either
 * inflate overload builds the view tree and hands it to bind, which resolves every required child
 * by ID and either returns a fully populated instance or throws. Callers that inflated the layout
 * themselves can call bind directly.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import com.evsatix.driver.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NewPhoneNumberUpdateBinding implements ViewBinding {
    public final ButtonLayoutBinding footerButton;
    public final FrameLayout frameBack;
    public final AppCompatImageView ivBack;
    public final FrameLayout llPhoneBox;
    public final AppCompatEditText phoneBox;
    /**
     * Kept private and exposed through getRoot; bind passes the same ConstraintLayout object here
     * and to rootLayout, so both names refer to one view.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvEnterNewPhoneNumberBig;
    public final AppCompatTextView tvEnterNewPhoneNumberSmall;
    public final AppCompatTextView tvErrorPhone;
    public final View vDivider;
    public final View vUnderline;

    public static NewPhoneNumberUpdateBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static NewPhoneNumberUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; the parent
        // is still passed so the root's layout attributes resolve against it, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.new_phone_number_update, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private NewPhoneNumberUpdateBinding(ConstraintLayout rootView, ButtonLayoutBinding footerButton, FrameLayout frameBack, AppCompatImageView ivBack, FrameLayout llPhoneBox, AppCompatEditText phoneBox, ConstraintLayout rootLayout, AppCompatTextView tvEnterNewPhoneNumberBig, AppCompatTextView tvEnterNewPhoneNumberSmall, AppCompatTextView tvErrorPhone, View vDivider, View vUnderline) {
        this.rootView = rootView;
        this.footerButton = footerButton;
        this.frameBack = frameBack;
        this.ivBack = ivBack;
        this.llPhoneBox = llPhoneBox;
        this.phoneBox = phoneBox;
        this.rootLayout = rootLayout;
        this.tvEnterNewPhoneNumberBig = tvEnterNewPhoneNumberBig;
        this.tvEnterNewPhoneNumberSmall = tvEnterNewPhoneNumberSmall;
        this.tvErrorPhone = tvErrorPhone;
        this.vDivider = vDivider;
        this.vUnderline = vUnderline;
    }

    public static NewPhoneNumberUpdateBinding bind(View rootView) {
        // i records the ID being looked up at each step, so the throw after the chain names
        // exactly the view that failed; for example, if phoneBox is absent, i still holds
        // R.id.phoneBox when control falls through.
        int i = R.id.footer_button;
        // findChildViewById searches the descendants of rootView rather than matching rootView
        // itself, which is why the root layout is taken from rootView by a cast further down
        // instead of being looked up.
        View findChildView = ViewBindings.findChildViewById(rootView, (int) R.id.footer_button);
        if (findChildView != null) {
            // The footer is an included layout, so its own children are bound by
            // ButtonLayoutBinding.bind on that subtree, and any exception from there leaves this
            // method.
            ButtonLayoutBinding bind = ButtonLayoutBinding.bind(findChildView);
            i = R.id.frame_back;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, (int) R.id.frame_back);
            if (frameLayout != null) {
                i = R.id.iv_back;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, (int) R.id.iv_back);
                if (appCompatImageView != null) {
                    i = R.id.llPhoneBox;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, (int) R.id.llPhoneBox);
                    if (frameLayout2 != null) {
                        i = R.id.phoneBox;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, (int) R.id.phoneBox);
                        if (appCompatEditText != null) {
                            // A root that is not a ConstraintLayout fails here with
                            // ClassCastException rather than the missing-view exception, after the
                            // first five lookups pass but before the text views and lines are
                            // checked.
                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                            i = R.id.tvEnterNewPhoneNumberBig;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tvEnterNewPhoneNumberBig);
                            if (appCompatTextView != null) {
                                i = R.id.tvEnterNewPhoneNumberSmall;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tvEnterNewPhoneNumberSmall);
                                if (appCompatTextView2 != null) {
                                    i = R.id.tvErrorPhone;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (int) R.id.tvErrorPhone);
                                    if (appCompatTextView3 != null) {
                                        i = R.id.vDivider;
                                        View findChildView2 = ViewBindings.findChildViewById(rootView, (int) R.id.vDivider);
                                        if (findChildView2 != null) {
                                            i = R.id.vUnderline;
                                            View findChildView3 = ViewBindings.findChildViewById(rootView, (int) R.id.vUnderline);
                                            if (findChildView3 != null) {
                                                // Reached only when all ten lookups succeed, so
                                                // every argument is non-null.
                                                return new NewPhoneNumberUpdateBinding(constraintLayout, bind, frameLayout, appCompatImageView, frameLayout2, appCompatEditText, constraintLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, findChildView2, findChildView3);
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
        // getResourceName turns the recorded ID into its full resource name for the message, so a
        // missing vUnderline is reported by name instead of as a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
