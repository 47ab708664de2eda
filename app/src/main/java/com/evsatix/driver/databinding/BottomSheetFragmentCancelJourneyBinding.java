/*
 * Wraps the views of the cancel-journey bottom sheet layout so callers reach each child through a
 * typed public field instead of repeated lookups. Callers use one of the two inflate methods, or
 * call bind on a view tree that is already inflated. Both paths end in bind, which finds every
 * required child by id and calls the private constructor only when all of them are present. The
 * fields are final, and rootView and rootLayout hold the same ConstraintLayout, which is the top
 * of the inflated tree.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evsatix.driver.R;

public final class BottomSheetFragmentCancelJourneyBinding implements ViewBinding {
    /**
     * Nested binding built from the child with id btnSubmit, so the views inside that included
     * layout are reached through this object rather than as a plain View.
     */
    public final ButtonLayoutBinding btnSubmit;
    public final FrameLayout frameNote;
    public final FrameLayout frameReason;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final ProgressBar progressCancelList;
    public final RelativeLayout relClose;
    /**
     * Private root returned by getRoot; it is the same instance as rootLayout, because bind passes
     * the root view for both constructor arguments.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvLabelCancel;
    public final AppCompatTextView tvLabelNotes;
    public final AppCompatTextView tvLabelOptional;
    public final AppCompatTextView tvLabelReason;
    public final AppCompatEditText tvNote;
    public final AppCompatTextView tvReason;
    public final View vNotes;
    public final View vReason;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's XML layout params are not resolved
     * against a container; use the three-argument form when a parent is known.
     */
    public static BottomSheetFragmentCancelJourneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false and added by hand afterwards, so the
     * parent still supplies layout params while bind runs on the layout's own root rather than on
     * the parent; a null parent with attachToParent true throws at addView.
     */
    public static BottomSheetFragmentCancelJourneyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_cancel_journey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required child by id in field order and stops at the first missing one; each
     * result is cast to its field's widget type, so a layout that gives one of these ids to a
     * different widget class fails with ClassCastException instead of returning a binding.
     */
    public static BottomSheetFragmentCancelJourneyBinding bind(View rootView) {
        // i always holds the id looked up most recently, which is the missing one whenever control
        // falls through to the throw at the end.
        int i = R.id.btnSubmit;
        View btnSubmitRoot = ViewBindings.findChildViewById(rootView, i);
        if (btnSubmitRoot != null) {
            // The nested binding is built before the remaining lookups; if a later child is
            // missing, it is dropped along with the exception.
            ButtonLayoutBinding btnSubmit = ButtonLayoutBinding.bind(btnSubmitRoot);
            i = R.id.frameNote;
            FrameLayout frameNote = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameNote != null) {
                i = R.id.frameReason;
                FrameLayout frameReason = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameReason != null) {
                    i = R.id.guideline1;
                    Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                    if (guideline1 != null) {
                        i = R.id.guideline2;
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                        if (guideline2 != null) {
                            i = R.id.progressCancelList;
                            ProgressBar progressCancelList = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                            if (progressCancelList != null) {
                                i = R.id.relClose;
                                RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (relClose != null) {
                                    // The root itself must be a ConstraintLayout; the cast happens
                                    // only after the first seven lookups succeed, so a missing
                                    // earlier child is reported before a wrong root type.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                    i = R.id.tvLabelCancel;
                                    AppCompatTextView tvLabelCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (tvLabelCancel != null) {
                                        i = R.id.tvLabelNotes;
                                        AppCompatTextView tvLabelNotes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (tvLabelNotes != null) {
                                            i = R.id.tvLabelOptional;
                                            AppCompatTextView tvLabelOptional = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (tvLabelOptional != null) {
                                                i = R.id.tvLabelReason;
                                                AppCompatTextView tvLabelReason = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                if (tvLabelReason != null) {
                                                    i = R.id.tvNote;
                                                    AppCompatEditText tvNote = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
                                                    if (tvNote != null) {
                                                        i = R.id.tvReason;
                                                        AppCompatTextView tvReason = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (tvReason != null) {
                                                            i = R.id.vNotes;
                                                            View vNotes = ViewBindings.findChildViewById(rootView, i);
                                                            if (vNotes != null) {
                                                                i = R.id.vReason;
                                                                View vReason = ViewBindings.findChildViewById(rootView, i);
                                                                if (vReason != null) {
                                                                    // Reached only when all fifteen child lookups
                                                                    // succeeded; the root is passed twice, as rootView
                                                                    // and as rootLayout.
                                                                    return new BottomSheetFragmentCancelJourneyBinding(constraintLayout, btnSubmit, frameNote, frameReason, guideline1, guideline2, progressCancelList, relClose, constraintLayout, tvLabelCancel, tvLabelNotes, tvLabelOptional, tvLabelReason, tvNote, tvReason, vNotes, vReason);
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
        // Turns the failing id into its resource name for the message; for example, if frameReason
        // is absent, i still holds R.id.frameReason, and the message ends with that entry's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private BottomSheetFragmentCancelJourneyBinding(ConstraintLayout rootView, ButtonLayoutBinding btnSubmit, FrameLayout frameNote, FrameLayout frameReason, Guideline guideline1, Guideline guideline2, ProgressBar progressCancelList, RelativeLayout relClose, ConstraintLayout rootLayout, AppCompatTextView tvLabelCancel, AppCompatTextView tvLabelNotes, AppCompatTextView tvLabelOptional, AppCompatTextView tvLabelReason, AppCompatEditText tvNote, AppCompatTextView tvReason, View vNotes, View vReason) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.frameNote = frameNote;
        this.frameReason = frameReason;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.progressCancelList = progressCancelList;
        this.relClose = relClose;
        this.rootLayout = rootLayout;
        this.tvLabelCancel = tvLabelCancel;
        this.tvLabelNotes = tvLabelNotes;
        this.tvLabelOptional = tvLabelOptional;
        this.tvLabelReason = tvLabelReason;
        this.tvNote = tvNote;
        this.tvReason = tvReason;
        this.vNotes = vNotes;
        this.vReason = vReason;
    }
}
