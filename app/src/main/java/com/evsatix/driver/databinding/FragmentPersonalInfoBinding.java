/*
 * Holds typed references to the fifteen views of the fragment_personal_info layout: an image
 * button, a CircleImageView from the hdodenhof library, two containers and eleven text views.
 * Inflating goes through bind, which checks each id in a fixed order and builds the object only
 * once every view is present. The first absent id ends the search and is named in a
 * NullPointerException. After that the fields stay fixed, and getRoot gives back the root
 * ConstraintLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatix.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPersonalInfoBinding implements ViewBinding {
    /**
     * Private and separate from the public fields; reached only through getRoot, which the
     * ViewBinding interface requires.
     */
    private final ConstraintLayout rootView;

    public final ImageButton ibEdit;

    /**
     * Typed as CircleImageView, so the view under iv_profile must be that class or a subclass, or
     * the cast in bind fails.
     */
    public final CircleImageView ivProfile;

    public final FrameLayout phoneLayout;

    public final LinearLayout profileImageLayout;

    public final AppCompatTextView tvBio;

    public final AppCompatTextView tvBioValue;

    public final AppCompatTextView tvEmail;

    public final AppCompatTextView tvEmailValue;

    public final AppCompatTextView tvName;

    public final AppCompatTextView tvNameValue;

    public final AppCompatTextView tvPhone;

    public final AppCompatTextView tvPhoneValue;

    public final AppCompatTextView tvRating;

    public final AppCompatTextView tvZedId;

    public final AppCompatTextView tvZedIdValue;

    /**
     * Convenience form for callers with no parent; the result is detached and has no layout params
     * taken from a parent.
     */
    public static FragmentPersonalInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPersonalInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root, not viewGroup;
        // the parent is used only to build layout params and may be null when attachToParent is
        // false.
        View inflate = layoutInflater.inflate(R.layout.fragment_personal_info, viewGroup, false);
        // When true, viewGroup must be non-null; the root is appended as its last child before the
        // lookups run.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Covariant return type, so callers get a ConstraintLayout without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Eleven parameters share the AppCompatTextView type, so they are matched to fields only by
     * position: appCompatTextView goes to tvBio and appCompatTextView11 to tvZedIdValue. Swapping
     * two of them in the call from bind still compiles but wires labels to the wrong views.
     */
    private FragmentPersonalInfoBinding(ConstraintLayout constraintLayout, ImageButton imageButton, CircleImageView circleImageView, FrameLayout frameLayout, LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11) {
        this.rootView = constraintLayout;
        this.ibEdit = imageButton;
        this.ivProfile = circleImageView;
        this.phoneLayout = frameLayout;
        this.profileImageLayout = linearLayout;
        this.tvBio = appCompatTextView;
        this.tvBioValue = appCompatTextView2;
        this.tvEmail = appCompatTextView3;
        this.tvEmailValue = appCompatTextView4;
        this.tvName = appCompatTextView5;
        this.tvNameValue = appCompatTextView6;
        this.tvPhone = appCompatTextView7;
        this.tvPhoneValue = appCompatTextView8;
        this.tvRating = appCompatTextView9;
        this.tvZedId = appCompatTextView10;
        this.tvZedIdValue = appCompatTextView11;
    }

    /**
     * findChildViewById returns null for a view that is not a ViewGroup; otherwise it searches
     * each child and its descendants, never the root itself, and the first match wins if an id
     * appears twice.
     */
    public static FragmentPersonalInfoBinding bind(View view) {
        // Lookups run in the same order as the constructor's parameters, and indexOfChild tracks
        // the id being searched so the error can name it.
        int indexOfChild = R.id.ib_edit;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, indexOfChild);
        if (imageButton != null) {
            indexOfChild = R.id.iv_profile;
            // The cast is not checked against the id: a view of another type under iv_profile
            // raises ClassCastException, not the NullPointerException below.
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, indexOfChild);
            if (circleImageView != null) {
                indexOfChild = R.id.phone_layout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, indexOfChild);
                if (frameLayout != null) {
                    indexOfChild = R.id.profile_image_layout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, indexOfChild);
                    if (linearLayout != null) {
                        indexOfChild = R.id.tv_bio;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                        if (appCompatTextView != null) {
                            indexOfChild = R.id.tv_bio_value;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                            if (appCompatTextView2 != null) {
                                indexOfChild = R.id.tv_email;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                if (appCompatTextView3 != null) {
                                    indexOfChild = R.id.tv_email_value;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                    if (appCompatTextView4 != null) {
                                        indexOfChild = R.id.tv_name;
                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                        if (appCompatTextView5 != null) {
                                            indexOfChild = R.id.tv_name_value;
                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                            if (appCompatTextView6 != null) {
                                                indexOfChild = R.id.tv_phone;
                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                if (appCompatTextView7 != null) {
                                                    indexOfChild = R.id.tv_phone_value;
                                                    AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                    if (appCompatTextView8 != null) {
                                                        indexOfChild = R.id.tv_rating;
                                                        AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                        if (appCompatTextView9 != null) {
                                                            indexOfChild = R.id.tv_zed_id;
                                                            AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                            if (appCompatTextView10 != null) {
                                                                indexOfChild = R.id.tv_zed_id_value;
                                                                AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                if (appCompatTextView11 != null) {
                                                                    // All fifteen lookups succeeded; the root itself is
                                                                    // cast to ConstraintLayout, which fails with a
                                                                    // ClassCastException if the layout's root is another
                                                                    // type.
                                                                    return new FragmentPersonalInfoBinding((ConstraintLayout) view, imageButton, circleImageView, frameLayout, linearLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11);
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
        }
        // Only reached after a null lookup, and the nesting stops at the first one. Example: if
        // every lookup up to tv_phone_value succeeds but tv_rating is absent, tv_zed_id and
        // tv_zed_id_value are never searched and the message ends with the full resource name of
        // tv_rating.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(indexOfChild)));
    }
}
