package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import com.evsatix.driver.ZedDriverApplication;

public abstract class BaseApplication extends Application {

    public final ApplicationComponentManager lazyComponent =
            new ApplicationComponentManager(
                    () -> new AppComponent(new AppContextModule(this)));

    public boolean initialized = false;

    /**
     * Returns the application component, created lazily by {@link ComponentManager}.
     */
    public final Object getComponent() {
        return lazyComponent.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits the component lookup and preference assignment to the first onCreate
        // call.
        if (!initialized) {
            initialized = true;

            // The component must be an AppComponent, and this object must be the concrete
            // application subclass, or a cast throws.
            final Object component = lazyComponent.generatedComponent();

            app.di.AppComponent appComponent = (app.di.AppComponent) component;
            ZedDriverApplication zedDriverApplication = (ZedDriverApplication) this;
            zedDriverApplication.sharedPreferencesUtil = appComponent.providePreferences();
        }
        super.onCreate();
    }
}
