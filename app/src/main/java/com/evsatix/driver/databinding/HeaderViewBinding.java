/*
 * Gives typed access to the header_view layout through the data binding library: each static
 * factory inflates or binds that layout and returns a HeaderViewBinding whose tvHeader field holds
 * the layout's text view. The forms without a component fetch DataBindingUtil's default component
 * and pass it on to the deprecated overloads, which do the work through ViewDataBinding.
 */
package com.evsatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evsatix.driver.R;

/**
 * Subclasses get tvHeader already resolved and pass it in through the constructor, so this class
 * only holds it and offers the factories.
 */
public abstract class HeaderViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
     * it.
     */
    public HeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with the default component, and with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static HeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<HeaderViewBinding>inflateInternal(inflater, R.layout.header_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and attaches nothing.
        return ViewDataBinding.<HeaderViewBinding>inflateInternal(inflater, R.layout.header_view, null, false, component);
    }

    @Nullable
    @Deprecated
    public static HeaderViewBinding bind(@NonNull View view, Object component) {
        // The annotation allows a null result, so callers must check before using tvHeader.
        return (HeaderViewBinding) ViewDataBinding.bind(component, view, R.layout.header_view);
    }
}
