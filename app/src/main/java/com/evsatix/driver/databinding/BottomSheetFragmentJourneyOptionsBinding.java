/*
 * Binds the journey-options bottom sheet to typed fields: a close container, an options list and a
 * header label. Both inflate methods inflate the layout and pass its root to bind, which requires
 * all three children. rootView and rootLayout are the same ConstraintLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

public final class BottomSheetFragmentJourneyOptionsBinding implements ViewBinding {
    public final RelativeLayout relClose;
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvOptions;
    public final AppCompatTextView tvHeader;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetFragmentJourneyOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetFragmentJourneyOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and added to parent only when attachToParent is
        // true; parent must then be non-null.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_journey_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to ConstraintLayout right after relClose is found, so a missing relClose is
     * reported before a wrong root type; the later lookups run only if earlier ones succeed.
     */
    public static BottomSheetFragmentJourneyOptionsBinding bind(View rootView) {
        int i = R.id.relClose;
        RelativeLayout relClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (relClose != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = R.id.rvOptions;
            RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (rvOptions != null) {
                i = R.id.tvHeader;
                AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (tvHeader != null) {
                    return new BottomSheetFragmentJourneyOptionsBinding(constraintLayout, relClose, constraintLayout, rvOptions, tvHeader);
                }
            }
        }
        // i holds the first missing id; for example, with tvHeader absent, the message names
        // R.id.tvHeader.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    private BottomSheetFragmentJourneyOptionsBinding(ConstraintLayout rootView, RelativeLayout relClose, ConstraintLayout rootLayout, RecyclerView rvOptions, AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.relClose = relClose;
        this.rootLayout = rootLayout;
        this.rvOptions = rvOptions;
        this.tvHeader = tvHeader;
    }
}
