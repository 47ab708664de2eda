/*
 * Keeps direct references to the views of the fragment_performance layout so callers reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up seven ids one after another and builds an instance only when all seven are found;
 * otherwise it throws, naming the first missing id. The resulting object never changes, and
 * getRoot hands back the root ConstraintLayout.
 */
package com.evsatix.driver.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatix.driver.R;

public final class FragmentPerformanceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Guideline guideline1;

    public final Guideline guideline2;

    public final ImageView ivNext;

    public final ImageView ivPrevious;

    public final RelativeLayout relPrevNext;

    public final RecyclerView rvPerformance;

    public final AppCompatTextView tvMonthWeekIndicator;

    /**
     * Uses a null parent, so nothing is attached and no parent-derived layout params are applied
     * to the root.
     */
    public static FragmentPerformanceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPerformanceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself rather than the
        // parent, which bind needs; the parent, if any, only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.fragment_performance, viewGroup, false);
        // Attaching by hand needs a parent: a true flag with a null viewGroup fails on this call.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only way to build one, and every field is non-null by then.
     */
    private FragmentPerformanceBinding(ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.guideline1 = guideline;
        this.guideline2 = guideline2;
        this.ivNext = imageView;
        this.ivPrevious = imageView2;
        this.relPrevNext = relativeLayout;
        this.rvPerformance = recyclerView;
        this.tvMonthWeekIndicator = appCompatTextView;
    }

    public static FragmentPerformanceBinding bind(View view) {
        // indexOfChild is reassigned before each lookup, so when the chain stops it still holds
        // the id that was not found.
        int indexOfChild = R.id.guideline_1;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, indexOfChild);
        if (guideline != null) {
            indexOfChild = R.id.guideline_2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, indexOfChild);
            if (guideline2 != null) {
                indexOfChild = R.id.iv_next;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, indexOfChild);
                if (imageView != null) {
                    indexOfChild = R.id.iv_previous;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, indexOfChild);
                    if (imageView2 != null) {
                        indexOfChild = R.id.rel_prev_next;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, indexOfChild);
                        if (relativeLayout != null) {
                            indexOfChild = R.id.rv_performance;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, indexOfChild);
                            if (recyclerView != null) {
                                indexOfChild = R.id.tv_month_week_indicator;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, indexOfChild);
                                if (appCompatTextView != null) {
                                    // The root view is cast to ConstraintLayout, so a root of
                                    // another type fails here with a ClassCastException.
                                    return new FragmentPerformanceBinding((ConstraintLayout) view, guideline, guideline2, imageView, imageView2, relativeLayout, recyclerView, appCompatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with both guidelines found but no iv_next, indexOfChild is R.id.iv_next and the
        // message ends with its full resource name, of the form package:id/iv_next.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(indexOfChild)));
    }
}
