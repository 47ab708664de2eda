/*
 * Binds a ConstraintLayout root that contains two FrameLayouts, a LinearLayoutCompat, a
 * RelativeLayout, an image view and five text views. Inflating R.layout.content_view leads to
 * bind, which looks up ten children by id and casts the root after the fifth one. It calls the
 * private constructor once all ten are found; otherwise it throws with the name of the first
 * absent id.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentViewBinding implements ViewBinding {
    
    private final ConstraintLayout rootView;
    
    public final FrameLayout frameEarningRatings;
    
    public final AppCompatImageView ivLines;
    
    public final LinearLayoutCompat llArrivalDepartureLayout;
    
    /**
     * bind casts this lookup to FrameLayout, so the element with id ll_time_earning must be a
     * FrameLayout or a subclass, or binding fails with ClassCastException.
     */
    public final FrameLayout llTimeEarning;
    
    public final RelativeLayout relCancelStatus;
    
    /**
     * The root view itself, identical to rootView, and not found by id.
     */
    public final ConstraintLayout rootLayout;
    
    public final AppCompatTextView tvCancelStatus;
    
    public final AppCompatTextView tvDestination;
    
    public final AppCompatTextView tvEarnings;
    
    public final AppCompatTextView tvStartLocation;
    
    public final AppCompatTextView tvTime;
    
    /**
     * Private, so only bind creates instances after confirming each child; rootLayout fills both
     * the first and the seventh argument.
     */
    private ContentViewBinding(ConstraintLayout rootView, FrameLayout frameEarningRatings, AppCompatImageView ivLines, LinearLayoutCompat llArrivalDepartureLayout, FrameLayout llTimeEarning, RelativeLayout relCancelStatus, ConstraintLayout rootLayout, AppCompatTextView tvCancelStatus, AppCompatTextView tvDestination, AppCompatTextView tvEarnings, AppCompatTextView tvStartLocation, AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.frameEarningRatings = frameEarningRatings;
        this.ivLines = ivLines;
        this.llArrivalDepartureLayout = llArrivalDepartureLayout;
        this.llTimeEarning = llTimeEarning;
        this.relCancelStatus = relCancelStatus;
        this.rootLayout = rootLayout;
        this.tvCancelStatus = tvCancelStatus;
        this.tvDestination = tvDestination;
        this.tvEarnings = tvEarnings;
        this.tvStartLocation = tvStartLocation;
        this.tvTime = tvTime;
    }
    
    @Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ContentViewBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent serves only to build LayoutParams while inflating; attaching is done below with
     * addView, so attachToParent true requires a non-null parent.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ContentViewBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
    android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.content_view, parent, false);
        // Runs before bind, so a bind failure leaves the inflated view already inside parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ContentViewBinding bind(@androidx.annotation.NonNull()
    android.view.View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.frameEarningRatings;
        FrameLayout frameEarningRatings = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameEarningRatings);
        if (frameEarningRatings != null) {
            id = R.id.ivLines;
            AppCompatImageView ivLines = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivLines);
            if (ivLines != null) {
                id = R.id.ll_arrival_departure_layout;
                LinearLayoutCompat llArrivalDepartureLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_arrival_departure_layout);
                if (llArrivalDepartureLayout != null) {
                    id = R.id.ll_time_earning;
                    FrameLayout llTimeEarning = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ll_time_earning);
                    if (llTimeEarning != null) {
                        id = R.id.relCancelStatus;
                        RelativeLayout relCancelStatus = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relCancelStatus);
                        if (relCancelStatus != null) {
                            // If the root is not a ConstraintLayout, this throws
                            // ClassCastException after the first five lookups succeed, so an
                            // absent tvCancelStatus or any later view is never reported.
                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                            id = R.id.tvCancelStatus;
                            AppCompatTextView tvCancelStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvCancelStatus);
                            if (tvCancelStatus != null) {
                                id = R.id.tvDestination;
                                AppCompatTextView tvDestination = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDestination);
                                if (tvDestination != null) {
                                    id = R.id.tvEarnings;
                                    AppCompatTextView tvEarnings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvEarnings);
                                    if (tvEarnings != null) {
                                        id = R.id.tvStartLocation;
                                        AppCompatTextView tvStartLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvStartLocation);
                                        if (tvStartLocation != null) {
                                            id = R.id.tvTime;
                                            AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
                                            if (tvTime != null) {
                                                // Reached only when all ten lookups returned views,
                                                // so no field of the new binding is null.
                                                return new ContentViewBinding(rootLayout, frameEarningRatings, ivLines, llArrivalDepartureLayout, llTimeEarning, relCancelStatus, rootLayout, tvCancelStatus, tvDestination, tvEarnings, tvStartLocation, tvTime);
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
        // Example: if only tvTime is absent, the nine earlier lookups succeed, id is R.id.tvTime,
        // and the message ends with id/tvTime.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
