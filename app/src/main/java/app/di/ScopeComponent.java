/*
 * Supplies the activity-retained lifecycle for one scope. Dagger's DoubleCheck caches the first
 * lifecycle object the factory creates, so repeated getActivityRetainedLifecycle calls on this
 * component return that same object.
 */
package app.di;

public final class ScopeComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {

  public final ScopeComponent self = this;

  public final AppComponent singleton;

  public final javax.inject.Provider<Object> provider;

  public ScopeComponent(AppComponent singleton) {
    this.singleton = singleton;
    // The factory is wrapped once per ScopeComponent, so each scope has its own provider.
    this.provider = dagger.internal.DoubleCheck.provider(new RetainedScopeFactory());
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast holds because the wrapped factory only returns RetainedLifecycleImpl.
    return (dagger.hilt.android.ActivityRetainedLifecycle) provider.get();
  }

}
