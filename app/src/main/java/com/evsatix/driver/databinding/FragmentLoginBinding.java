/*
 * Holds direct references to the views of the fragment_login layout, including a nested
 * ButtonLayoutBinding for the footer. Both inflate overloads end in bind. bind looks up each
 * required child in a fixed order and returns a fully populated instance, or throws an exception
 * naming the first id it could not find. The root is exposed twice, through getRoot and as
 * rootLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding over the footer_button view, not the view itself.
     */
    @NonNull
    public final ButtonLayoutBinding footerButton;

    @NonNull
    public final FrameLayout frameBack;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final FrameLayout llPhoneBox;

    @NonNull
    public final AppCompatEditText phoneBox;

    /**
     * Same object as rootView: bind casts the root instead of searching for a child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvErrorPhone;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vUnderline;

    /**
     * Private, so every instance comes from bind after all of its lookups have succeeded.
     */
    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonLayoutBinding footerButton,
            @NonNull FrameLayout frameBack, @NonNull AppCompatImageView ivBack, @NonNull FrameLayout llPhoneBox,
            @NonNull AppCompatEditText phoneBox, @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView tvErrorPhone, @NonNull AppCompatTextView tvHeader, @NonNull View vDivider,
            @NonNull View vUnderline) {
        this.rootView = rootView;
        this.footerButton = footerButton;
        this.frameBack = frameBack;
        this.ivBack = ivBack;
        this.llPhoneBox = llPhoneBox;
        this.phoneBox = phoneBox;
        this.rootLayout = rootLayout;
        this.tvErrorPhone = tvErrorPhone;
        this.tvHeader = tvHeader;
        this.vDivider = vDivider;
        this.vUnderline = vUnderline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, while false defers attaching to the addView call
        // below. That call throws NullPointerException when attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent id in lookup order. If footer_button is
     * missing, no later lookup runs at all.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.footer_button;
            View footerButton = ViewBindings.findChildViewById(rootView, id);
            // A null here breaks out before ButtonLayoutBinding.bind is called, so the nested bind
            // never receives null.
            if (footerButton == null) {
                break missingId;
            }
            ButtonLayoutBinding bindingFooterButton = ButtonLayoutBinding.bind(footerButton);

            id = R.id.frame_back;
            FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameBack == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_phone_box;
            FrameLayout llPhoneBox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPhoneBox == null) {
                break missingId;
            }

            id = R.id.phone_box;
            AppCompatEditText phoneBox = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneBox == null) {
                break missingId;
            }

            // No id is assigned for this step. A root that is not a ConstraintLayout throws
            // ClassCastException here, which is before tv_error_phone, tv_header and the two
            // dividers are checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_error_phone;
            AppCompatTextView tvErrorPhone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrorPhone == null) {
                break missingId;
            }

            id = R.id.tv_header;
            AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.v_underline;
            View vUnderline = ViewBindings.findChildViewById(rootView, id);
            if (vUnderline == null) {
                break missingId;
            }

            return new FragmentLoginBinding((ConstraintLayout) rootView, bindingFooterButton, frameBack, ivBack,
                    llPhoneBox, phoneBox, rootLayout, tvErrorPhone, tvHeader, vDivider, vUnderline);
        }
        // id is the value set just before the failed lookup, resolved to its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
