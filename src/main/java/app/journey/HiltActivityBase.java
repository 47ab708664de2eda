/*
 * Base for UpcomingJourneyDetailsActivity that registers an ActivityInjector in its constructor,
 * lazily creates one component manager, and routes b() and the ViewModel factory through it.
 * onCreate fills the holder's field with the default creation extras when the application
 * implements V3.b_2 and the holder's a() returns true, and onDestroy clears that field.
 */
package app.journey;

import S3.d_2;
import T3.b_2;
import T3.j_2;
import app.base.BaseActivity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity;

public abstract class HiltActivityBase extends BaseActivity implements V3.b_2 {
    public j_2 creationExtrasHolder;
    public volatile b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivityBase() {
        // Registering in the constructor puts the listener in place before onCreate dispatches
        // context-available callbacks; index 0 means the cast here must hold.
        addOnContextAvailableListener(new ActivityInjector((UpcomingJourneyDetailsActivity) this, 0));
    }

    public final b_2 getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new b_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof V3.b_2) {
            creationExtrasHolder = getComponentManager().c();
            if (creationExtrasHolder.a()) {
                creationExtrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (creationExtrasHolder != null) {
            creationExtrasHolder.a = null;
        }
    }
}
