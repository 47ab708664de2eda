/*
 * Holds typed references to the views of the past-journey list layout, so a screen can reach its
 * back button, plus icon, list, progress bars, load-more row and empty-state text without repeated
 * lookups. A caller either inflates the layout through one of the two inflate methods or passes an
 * already-inflated root to bind. Both inflate paths end in bind, which looks up each child id in
 * turn and builds the holder only when every view exists. getRoot returns the ConstraintLayout at
 * the top, which the caller attaches or returns as the screen's content.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

public final class FragmentPastJourneyListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameBack;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final AppCompatImageView ivPlus;
    @NonNull
    public final LinearLayoutCompat linLoadMore;
    @NonNull
    public final ProgressBar pbLoadMore;
    @NonNull
    public final ProgressBar pbPastJourneys;
    @NonNull
    public final RecyclerView rvPastJourneys;
    @NonNull
    public final AppCompatTextView tvLoadMore;
    @NonNull
    public final AppCompatTextView tvNoData;
    @NonNull
    public final View vDivider;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found and is non-null.
     */
    private FragmentPastJourneyListBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull FrameLayout frameBack,
                                           @NonNull ImageView ivBack,
                                           @NonNull AppCompatImageView ivPlus,
                                           @NonNull LinearLayoutCompat linLoadMore,
                                           @NonNull ProgressBar pbLoadMore,
                                           @NonNull ProgressBar pbPastJourneys,
                                           @NonNull RecyclerView rvPastJourneys,
                                           @NonNull AppCompatTextView tvLoadMore,
                                           @NonNull AppCompatTextView tvNoData,
                                           @NonNull View vDivider) {
        this.rootView = rootView;
        this.frameBack = frameBack;
        this.ivBack = ivBack;
        this.ivPlus = ivPlus;
        this.linLoadMore = linLoadMore;
        this.pbLoadMore = pbLoadMore;
        this.pbPastJourneys = pbPastJourneys;
        this.rvPastJourneys = rvPastJourneys;
        this.tvLoadMore = tvLoadMore;
        this.tvNoData = tvNoData;
        this.vDivider = vDivider;
    }

    @NonNull
    public static FragmentPastJourneyListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root stays detached and gets no layout
        // params from a parent, so the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPastJourneyListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards, so the
        // inflater returns the layout root rather than the parent. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_past_journey_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPastJourneyListBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so when one fails the throw after the labeled
        // block can name exactly which view was missing.
        int id;
        // Each lookup sits inside the previous one's null check. Any failure falls out of the
        // block to the throw, while full success returns from the innermost level.
        missingId:
        {
            id = R.id.frameBack;
            // Searches the children of rootView by id. A view with the right id but a different
            // class would fail this cast with ClassCastException rather than reach the
            // missing-view error.
            FrameLayout frameBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameBack != null) {
                id = R.id.ivBack;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.ivPlus;
                    AppCompatImageView ivPlus =
                            (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivPlus != null) {
                        id = R.id.linLoadMore;
                        LinearLayoutCompat linLoadMore =
                                (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                        if (linLoadMore != null) {
                            id = R.id.pbLoadMore;
                            ProgressBar pbLoadMore = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (pbLoadMore != null) {
                                id = R.id.pbPastJourneys;
                                ProgressBar pbPastJourneys =
                                        (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                if (pbPastJourneys != null) {
                                    id = R.id.rvPastJourneys;
                                    RecyclerView rvPastJourneys =
                                            (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (rvPastJourneys != null) {
                                        id = R.id.tvLoadMore;
                                        AppCompatTextView tvLoadMore =
                                                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvLoadMore != null) {
                                            id = R.id.tvNoData;
                                            AppCompatTextView tvNoData =
                                                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvNoData != null) {
                                                id = R.id.vDivider;
                                                // Kept as a plain View, so no cast is needed and a
                                                // view of any type with this id is accepted.
                                                View vDivider =
                                                        ViewBindings.findChildViewById(rootView, id);
                                                if (vDivider != null) {
                                                    // The cast assumes the layout's top element is a
                                                    // ConstraintLayout; a root of another type throws
                                                    // ClassCastException here, even after all ten
                                                    // children were found.
                                                    return new FragmentPastJourneyListBinding((ConstraintLayout) rootView,
                                                            frameBack, ivBack, ivPlus, linLoadMore, pbLoadMore,
                                                            pbPastJourneys, rvPastJourneys, tvLoadMore, tvNoData,
                                                            vDivider);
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
        // For example, if rvPastJourneys is absent, id still holds R.id.rvPastJourneys, and
        // getResourceName turns it into the full package:id/name form used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Root of the bound layout, set once in the constructor and returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;
}
