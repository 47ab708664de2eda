package app.di;

import android.app.Application;

import app.component.ComponentOwner;
import app.manager.ComponentManager;

import com.evsatix.driver.ZedDriverApplication;

public abstract class BaseApplication extends Application implements ComponentOwner {

    public final ComponentManager lazyComponent =
            new ComponentManager(
                    new app.util.TaggedHandler(this, 19));

    public boolean initialized = false;

    /**
     * Returns the application component, created lazily by {@link ComponentManager}.
     */
    @Override
    public final Object getComponent() {
        return lazyComponent.getComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits the component lookup and preference assignment to the first onCreate
        // call.
        if (!initialized) {
            initialized = true;

            // The component must be both a BindingFragment2 and an AppComponent, and this object
            // must be the concrete application subclass, or a cast throws.
            final BindingFragment2 component = (BindingFragment2) lazyComponent.getComponent();

            app.di.AppComponent appComponent = (app.di.AppComponent) component;
            ZedDriverApplication zedDriverApplication = (ZedDriverApplication) this;
            zedDriverApplication.appPrefs = appComponent.providePreferences();
        }
        super.onCreate();
    }
}
