/*
 * Binds the twenty-three views of the fragment_rating_and_review layout to final fields. They
 * include three ProgressBars, three RecyclerViews, a NestedScrollView, eight text views and a
 * plain View. The inflate overloads inflate the layout and hand its root to bind, which searches
 * for the ids one by one, nesting each check inside the previous one, and returns a new instance
 * only when none is missing. A missing id stops the chain and is reported by resource name, a
 * wrong view type fails at its cast, and getRoot returns the root ConstraintLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

/**
 * Implements ViewBinding so code that knows only that interface can still reach the root through
 * getRoot; everything else is reached through the public final fields.
 */
public final class FragmentRatingAndReviewBinding implements ViewBinding {
    /**
     * Root of the inflated layout; kept private and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout frameBack;

    /**
     * guideline1 and guideline2 share a type and are told apart only by their ids guideline_1 and
     * guideline_2 in bind and by their position in the constructor.
     */
    public final Guideline guideline1;

    public final Guideline guideline2;

    public final ImageView ivBack;

    /**
     * Typed as AppCompatImageView rather than the ImageView used for ivBack, so the view found for
     * iv_plus must be an AppCompatImageView or the cast in bind fails.
     */
    public final AppCompatImageView ivPlus;

    /**
     * linLoadMore and linRating are both LinearLayoutCompat and receive linearLayoutCompat and
     * linearLayoutCompat2 respectively.
     */
    public final LinearLayoutCompat linLoadMore;

    public final LinearLayoutCompat linRating;

    /**
     * The three ProgressBar fields are filled in the order pb_load_more, pb_rating, pb_reviews,
     * matching progressBar, progressBar2 and progressBar3 in the constructor.
     */
    public final ProgressBar pbLoadMore;

    public final ProgressBar pbRating;

    public final ProgressBar pbReviews;

    /**
     * Likewise recyclerView, recyclerView2 and recyclerView3 map to rvBadges, rvRatingBarGraph and
     * rvReviews in that order.
     */
    public final RecyclerView rvBadges;

    public final RecyclerView rvRatingBarGraph;

    public final RecyclerView rvReviews;

    /**
     * The view found for scroll_view must be a NestedScrollView or a subclass, or its cast in bind
     * throws.
     */
    public final NestedScrollView scrollView;

    public final AppCompatTextView tvLabelBadges;

    public final AppCompatTextView tvLabelCustomerReviews;

    public final AppCompatTextView tvLabelTapBadges;

    public final AppCompatTextView tvLoadMore;

    public final AppCompatTextView tvNoRating;

    public final AppCompatTextView tvNoReviews;

    public final AppCompatTextView tvTotalRating;

    public final AppCompatTextView tvTotalValue;

    /**
     * Declared as plain View, so bind applies no cast and any view type with the id v_divider is
     * accepted.
     */
    public final View vDivider;

    /**
     * Delegates with a null parent and no attaching; the root then has no layout params from a
     * parent.
     */
    public static FragmentRatingAndReviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentRatingAndReviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing attachToRoot false keeps the return value as the layout root, which bind
        // requires; viewGroup is used only for layout params here.
        View inflate = layoutInflater.inflate(R.layout.fragment_rating_and_review, viewGroup, false);
        // Attaching happens before bind, so the root is already in viewGroup even if bind then
        // throws; viewGroup must be non-null when this is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same root view on every call; it was stored once by the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Twenty-four positional parameters, many of the same type, are assigned to fields strictly by
     * position. The call in bind must list them in this order, since a swap of two same-typed
     * arguments still compiles.
     */
    private FragmentRatingAndReviewBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, Guideline guideline, Guideline guideline2, ImageView imageView, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, ProgressBar progressBar, ProgressBar progressBar2, ProgressBar progressBar3, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, View view) {
        this.rootView = constraintLayout;
        this.frameBack = frameLayout;
        this.guideline1 = guideline;
        this.guideline2 = guideline2;
        this.ivBack = imageView;
        this.ivPlus = appCompatImageView;
        this.linLoadMore = linearLayoutCompat;
        this.linRating = linearLayoutCompat2;
        this.pbLoadMore = progressBar;
        this.pbRating = progressBar2;
        this.pbReviews = progressBar3;
        this.rvBadges = recyclerView;
        this.rvRatingBarGraph = recyclerView2;
        this.rvReviews = recyclerView3;
        this.scrollView = nestedScrollView;
        // The eight text views are assigned in lookup order, from appCompatTextView to
        // tvLabelBadges through appCompatTextView8 to tvTotalValue.
        this.tvLabelBadges = appCompatTextView;
        this.tvLabelCustomerReviews = appCompatTextView2;
        this.tvLabelTapBadges = appCompatTextView3;
        this.tvLoadMore = appCompatTextView4;
        this.tvNoRating = appCompatTextView5;
        this.tvNoReviews = appCompatTextView6;
        this.tvTotalRating = appCompatTextView7;
        this.tvTotalValue = appCompatTextView8;
        // view here is the divider, not the root; the root arrives as constraintLayout.
        this.vDivider = view;
    }

    /**
     * findChildViewById returns null outright when view is not a ViewGroup, so such a view fails
     * at the first id, frame_back. Otherwise it searches below each child and never matches view
     * itself.
     */
    public static FragmentRatingAndReviewBinding bind(View view) {
        // indexOfChild is overwritten before each search so that, whenever a branch fails, it
        // still holds the id that came back null.
        int indexOfChild = R.id.frame_back;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, indexOfChild);
        if (frameLayout != null) {
            indexOfChild = R.id.guideline_1;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, indexOfChild);
            if (guideline != null) {
                indexOfChild = R.id.guideline_2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, indexOfChild);
                if (guideline2 != null) {
                    indexOfChild = R.id.iv_back;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, indexOfChild);
                    if (imageView != null) {
                        indexOfChild = R.id.iv_plus;
                        // An ImageView that is not an AppCompatImageView under iv_plus throws
                        // ClassCastException here, even though the lookup itself succeeded.
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, indexOfChild);
                        if (appCompatImageView != null) {
                            indexOfChild = R.id.lin_load_more;
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, indexOfChild);
                            if (linearLayoutCompat != null) {
                                indexOfChild = R.id.lin_rating;
                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, indexOfChild);
                                if (linearLayoutCompat2 != null) {
                                    indexOfChild = R.id.pb_load_more;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, indexOfChild);
                                    if (progressBar != null) {
                                        indexOfChild = R.id.pb_rating;
                                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, indexOfChild);
                                        if (progressBar2 != null) {
                                            indexOfChild = R.id.pb_reviews;
                                            ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(view, indexOfChild);
                                            if (progressBar3 != null) {
                                                indexOfChild = R.id.rv_badges;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, indexOfChild);
                                                if (recyclerView != null) {
                                                    indexOfChild = R.id.rv_rating_bar_graph;
                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, indexOfChild);
                                                    if (recyclerView2 != null) {
                                                        indexOfChild = R.id.rv_reviews;
                                                        RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, indexOfChild);
                                                        if (recyclerView3 != null) {
                                                            indexOfChild = R.id.scroll_view;
                                                            // Found by searching the whole tree under the root,
                                                            // so this lookup works whether or not the scroll
                                                            // view is a direct child.
                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, indexOfChild);
                                                            if (nestedScrollView != null) {
                                                                indexOfChild = R.id.tv_label_badges;
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                if (appCompatTextView != null) {
                                                                    indexOfChild = R.id.tv_label_customer_reviews;
                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                    if (appCompatTextView2 != null) {
                                                                        indexOfChild = R.id.tv_label_tap_badges;
                                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                        if (appCompatTextView3 != null) {
                                                                            indexOfChild = R.id.tv_load_more;
                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                            if (appCompatTextView4 != null) {
                                                                                indexOfChild = R.id.tv_no_rating;
                                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                                if (appCompatTextView5 != null) {
                                                                                    indexOfChild = R.id.tv_no_reviews;
                                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                                    if (appCompatTextView6 != null) {
                                                                                        indexOfChild = R.id.tv_total_rating;
                                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                                        if (appCompatTextView7 != null) {
                                                                                            indexOfChild = R.id.tv_total_value;
                                                                                            // The twenty-second lookup; after it only the
                                                                                            // untyped divider remains.
                                                                                            AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                                                                            if (appCompatTextView8 != null) {
                                                                                                indexOfChild = R.id.v_divider;
                                                                                                // No cast here, matching the plain View field; only
                                                                                                // a missing id can stop this last step.
                                                                                                View divider = ViewBindings.findChildViewById(view, indexOfChild);
                                                                                                if (divider != null) {
                                                                                                    // Reached only after all twenty-three lookups return
                                                                                                    // non-null; the root cast to ConstraintLayout is the
                                                                                                    // one remaining check and throws ClassCastException
                                                                                                    // for a root of another type.
                                                                                                    return new FragmentRatingAndReviewBinding((ConstraintLayout) view, frameLayout, guideline, guideline2, imageView, appCompatImageView, linearLayoutCompat, linearLayoutCompat2, progressBar, progressBar2, progressBar3, recyclerView, recyclerView2, recyclerView3, nestedScrollView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, divider);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything through tv_total_value is found but v_divider is absent,
        // indexOfChild is R.id.v_divider and the message is the fixed prefix followed by that id's
        // full resource name, of the form package:id/v_divider. If frame_back is absent, none of
        // the other twenty-two ids are searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(indexOfChild)));
    }
}
