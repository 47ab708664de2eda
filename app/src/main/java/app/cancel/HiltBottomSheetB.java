/*
 * Base for a bottom sheet that must be a ValidationsSheet. Each onAttach lazily builds a context
 * wrapper from the host context and, once per instance, casts the application component;
 * getContext returns that wrapper, inflaters are cloned onto a wrapper, and ViewModels come from
 * an app-level factory built on the wrapped context.
 */
package app.cancel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.di.AppComponent;
import app.di.AppViewModelFactory;
import app.di.AppViewModelFactoryKt;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class HiltBottomSheetB extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * One-shot guard shared by both onAttach overloads; it is never reset, so re-attaching the
     * same instance does not repeat the block.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // Must come before ensureComponentContext, which reads super.getContext(), a value the
        // fragment only has once attached.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // No members to inject; the component is only cast and null-checked.
            AppComponent component = (AppComponent) generatedComponent();
            // A ClassCastException here means the subclass is not a ValidationsSheet.
            ValidationsSheet sheet = (ValidationsSheet) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentContext;
        // Passes only when no wrapper exists yet or the activity it wraps is this same activity, so
        // re-attaching a retained fragment to another activity fails here.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // No members to inject; the component is only cast and null-checked.
            AppComponent component = (AppComponent) generatedComponent();
            ValidationsSheet sheet = (ValidationsSheet) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        return AppViewModelFactoryKt.getAppComponent(super.getContext());
    }

    @Override
    public final Context getContext() {
        // Before the first attach this returns null like a plain fragment; once a wrapper exists
        // it is returned even if the fragment has since detached.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppViewModelFactory.Companion.from(requireContext());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Runs at most once per instance, since the field is never cleared; contextInjected
            // flips with it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = true;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters get a fresh wrapper around the inflater on each call, not the cached
        // componentContext.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
