package app.journey;

import T3.h_2;
import T3.n_2;

import S3.d_2;
import a.a_2;
import app.di.FragmentComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Only ChatFragment may extend this, because both onAttach overloads cast this to it.
 */
public abstract class HiltBottomSheetC extends BottomSheetDialogFragment implements V3.b_2 {
    public n_2 componentContext;
    public boolean contextInjected;
    public volatile h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // AndroidX onAttach(Context) may call onAttach(Activity), so both overloads can run; this
        // flag is never reset, so injection runs once per instance.
        if (!injected) {
            injected = true;
            // The component must also be a FragmentComponentImpl, since sharedDependency is read
            // from its singletonComponent.
            HiltBottomSheetCComponent component = (HiltBottomSheetCComponent) b();
            ((ChatFragment) this).sharedDependency = ((FragmentComponentImpl) component).singletonComponent.sharedDependency();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        n_2 componentContextWrapper = componentContext;
        // Passes only when no wrapper exists yet or h_2.c of it is this same activity, so
        // re-attaching a retained fragment to another activity fails here.
        a_2.c(componentContextWrapper == null || h_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            HiltBottomSheetCComponent component = (HiltBottomSheetCComponent) b();
            ((ChatFragment) this).sharedDependency = ((FragmentComponentImpl) component).singletonComponent.sharedDependency();
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking: volatile lets the unlocked read see a fully built h_2, and the
        // locked recheck makes one per fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new h_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null rather than wrapping a null base context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Built once and kept, even if the base context later differs.
            componentContext = new n_2(super.getContext(), this);
            contextInjected = R1.b_2.A(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new n_2(layoutInflater, this));
    }
}
