/*
 * Wraps a FrameLayout root that holds a Button and a ProgressBar, giving typed references to both.
 * The inflate overloads build the tree from R.layout.button_layout and pass it to bind. bind
 * returns a binding only if both ids are found and throws a NullPointerException naming the first
 * absent one otherwise.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class ButtonLayoutBinding implements ViewBinding {
    
    private final FrameLayout rootView;
    
    public final Button btnContinue;
    
    public final ProgressBar progressBar;
    
    /**
     * The same reference as rootView; bind gets it by casting the root, not by an id lookup.
     */
    public final FrameLayout rootLayout;
    
    private ButtonLayoutBinding(FrameLayout rootView, Button btnContinue, ProgressBar progressBar, FrameLayout rootLayout) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }
    
    @Override()
    @androidx.annotation.NonNull()
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ButtonLayoutBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent only supplies LayoutParams during inflation; attaching is a separate addView
     * afterwards, so attachToParent true with a null parent throws a NullPointerException.
     */
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ButtonLayoutBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable()
    android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.button_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @androidx.annotation.NonNull()
    public static com.evsatix.driver.databinding.ButtonLayoutBinding bind(@androidx.annotation.NonNull()
    android.view.View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.btn_continue;
        Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_continue);
        if (btnContinue != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar != null) {
                // The cast runs only after both children are found, so a missing child is reported
                // by id before a root that is not a FrameLayout fails with ClassCastException.
                FrameLayout rootLayout = (FrameLayout) rootView;
                return new ButtonLayoutBinding(rootLayout, btnContinue, progressBar, rootLayout);
            }
        }
        // Example: if progress_bar is absent, id was last set to R.id.progress_bar, and the
        // message ends with id/progress_bar.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
