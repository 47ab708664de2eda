/*
 * Base for a view-binding fragment that must be a JourneyFragment, layered on BaseFragment: the
 * first onAttach wraps the host context and assigns the preferences object from the application
 * component to the subclass's sharedPreferencesUtil. getContext then serves the wrapper, and the
 * ViewModel factory and layout inflater are built from wrapped contexts, so subclasses see the
 * wrapper from attach onward.
 */
package app.journey;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.di.AppComponent;
import app.di.AppViewModelFactory;
import app.di.AppViewModelFactoryKt;
import dagger.hilt.internal.Preconditions;
import com.evsatix.driver.presentation.ui.base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltViewBindingFragment<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Never reset, so the preferences are fetched once per fragment instance even across detach
     * and re-attach.
     */
    public boolean injected = false;
    public boolean retainBinding;

    @Override
    public final void onAttach(Context context) {
        // On an activity host the superclass call can route into onAttach(Activity) first, which
        // then performs the assignment.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The preferences come from the application's AppComponent.
            AppComponent component = (AppComponent) generatedComponent();
            ((JourneyFragment) this).sharedPreferencesUtil = component.providePreferences();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentContext so the check sees the wrapper from an earlier
        // attach, if any.
        ContextWrapper componentContextWrapper = componentContext;
        // Passes only when no wrapper exists yet or the activity it wraps is this same activity, so
        // re-attaching a retained fragment to another activity fails here.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            AppComponent component = (AppComponent) generatedComponent();
            ((JourneyFragment) this).sharedPreferencesUtil = component.providePreferences();
        }
    }

    @Override
    public final Object generatedComponent() {
        return AppViewModelFactoryKt.getAppComponent(super.getContext());
    }

    @Override
    public final Context getContext() {
        // Null only before any wrapper exists; afterwards the wrapper is returned even if the
        // fragment has been detached.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // requireContext uses the overridden getContext, so the factory gets the wrapper and
        // throws before attach.
        return AppViewModelFactory.Companion.from(requireContext());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Wraps the context from the superclass, not this class's getContext, so the override
            // is not re-entered.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = true;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
