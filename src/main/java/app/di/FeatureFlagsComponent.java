/*
 * Component that implements the listed activity injector and entry interfaces and holds the
 * AppComponent and ScopeComponent it was built from. Its one method, createFeatureFlags, assembles
 * a FeatureFlags object from two parts: a KeyMap wrapping a read-only map of 24 string keys, each
 * set to Boolean.TRUE, and an ActionHolder built from the two stored components.
 */
package app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FeatureFlagsComponent implements app.ui.fragments.MainActivityInjector,
        app.ui.fragments.StartActivityInjector, app.ui.fragments.DetailActivityInjector,
        app.ui.fragments.ListActivityInjector, app.ui.fragments.WebActivityInjector,
        app.earnings.EarningsActivityInjector, app.home.HomeActivityInjector,
        app.home.DashboardActivityInjector, app.home.ProfileActivityInjector,
        app.home.HomeStatusActivityInjector, app.journey.JourneyActivityInjector,
        app.pin.PinActivityInjector, app.pin.PinResetActivityInjector,
        driver.ui.DriverActivityInjector, driver.ui.DriverSettingsActivityInjector,
        app.ui.maps.MapActivityInjector, app.entry.ActivityEntry, app.manager.ActivityManagerEntry,
        app.component.ComponentMarker {
  /**
   * Reference to this same object, set during field initialization.
   */
  public final FeatureFlagsComponent self = this;
  public final AppComponent singletonComponent;
  public final ScopeComponent scope;

  public FeatureFlagsComponent(
      AppComponent singletonComponent,
      ScopeComponent scope
  ) {
    this.singletonComponent = singletonComponent;
    this.scope = scope;
  }

  public final app.entry.FeatureFlags createFeatureFlags() {
    app.util.TaggedHandler handler = new app.util.TaggedHandler(8);

    Boolean bool = Boolean.TRUE;
    // The handler's target must be a LinkedHashMap, or this cast throws ClassCastException;
    // entries keep their insertion order.
    Map map = (LinkedHashMap) handler.target;

    map.put("I3.c", bool);
    map.put("I3.h", bool);

    map.put("s3.c", bool);
    map.put("I3.j", bool);
    map.put("I3.m", bool);
    map.put("I3.s", bool);
    map.put("I3.x", bool);
    map.put("I3.D", bool);

    map.put("I3.G", bool);
    map.put("I3.m0", bool);
    map.put("I3.o0", bool);
    map.put("I3.r0", bool);
    map.put("I3.u0", bool);
    map.put("I3.x0", bool);
    map.put("I3.y0", bool);
    map.put("I3.C0", bool);
    map.put("I3.H0", bool);

    map.put("I3.L0", bool);
    map.put("I3.M0", bool);
    map.put("I3.P0", bool);
    map.put("I3.W0", bool);
    map.put("I3.Z0", bool);
    map.put("I3.d1", bool);
    map.put("I3.f1", bool);

    // After the puts above the map is never empty, so the unmodifiable branch is the one taken;
    // that view wraps the map rather than copying it.
    Map unmodifiableMap =
        map.isEmpty() ? Collections.<String, Boolean>emptyMap()
            : Collections.<String,Boolean>unmodifiableMap(map);
    app.inject.KeyMap mapProvider = new app.inject.KeyMap(unmodifiableMap);

    ScopeComponent scopeComponent = this.scope;
    AppComponent appComponent = this.singletonComponent;
    // A new ActionHolder is built from the stored components on every call, so each FeatureFlags
    // gets its own.
    app.action.ActionHolder holder = new app.action.ActionHolder(appComponent, scopeComponent, 21, false );

    app.entry.FeatureFlags newInstance = new app.entry.FeatureFlags(mapProvider, holder);

    return newInstance;
  }

}
