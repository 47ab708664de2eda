/*
 * A Fragment base that wraps its host context in a ComponentContextWrapper and injects a field
 * once, from a lazily built ComponentManager. Both onAttach overloads first make sure the wrapper
 * exists. On the first attach only, they then fetch the generated component and store
 * dependencyProvider.get() in the fragment's injectedDependency. getContext and the layout
 * inflater hand out wrapped contexts, and view models are created through the Hilt factory built
 * around the default one.
 */
package app.ui.dialog;

import app.di.ComponentContextWrapper;
import app.di.ComponentManager;
import app.di.FragmentComponentImpl;
import app.di.GeneratedComponentManager;
import app.di.GetContextFix;
import app.di.HiltViewModelFactories;
import app.util.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built at most once under componentLock; volatile so the unlocked null check in
     * generatedComponent sees a fully published instance.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second onAttach from injecting again; nothing here resets it to false.
     */
    public boolean injected = false;
    /**
     * Stays null until the first ensureContextCreated call and is reused after that.
     */
    public ComponentContextWrapper componentContext;
    /**
     * While false and the base context is null, getContext returns null rather than a wrapper.
     */
    public boolean contextReady;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextCreated();
        if (!injected) {
            injected = true;
            // Field injection through the generated component.
            PermissionDialogFragment_GeneratedInjector injector =
                    (PermissionDialogFragment_GeneratedInjector) generatedComponent();
            // The cast requires the runtime instance to be a PermissionDialogFragment; any other
            // subclass would throw ClassCastException here.
            PermissionDialogFragment fragment = (PermissionDialogFragment) this;
            fragment.injectedDependency = ((FragmentComponentImpl) injector).dependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity: once the wrapper exists, its activity must be
        // the one now passed in.
        Preconditions.checkState(
                componentContext == null
                        || ComponentManager.getActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextCreated();
        if (!injected) {
            injected = true;
            // Field injection through the generated component.
            PermissionDialogFragment_GeneratedInjector injector =
                    (PermissionDialogFragment_GeneratedInjector) generatedComponent();
            PermissionDialogFragment fragment = (PermissionDialogFragment) this;
            fragment.injectedDependency = ((FragmentComponentImpl) injector).dependencyProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager is built, and
        // the inner one stops two threads from both building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and contextReady false, null is returned instead of building a
        // wrapper around a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextCreated();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextCreated() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            // Read from the base context only when the wrapper is first created and never updated
            // afterwards.
            contextReady = GetContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a ComponentContextWrapper built around
        // the base inflater and this fragment.
        return baseLayoutInflater.cloneInContext(
                new ComponentContextWrapper(baseLayoutInflater, this));
    }
}
