package app.di;

public final class ScopeComponent implements app.manager.RetainedEntry, app.manager.RetainedLifecycleEntry,
    app.component.ComponentMarker {

  public final ScopeComponent self = this;

  public final AppComponent singleton;

  public final app.inject.InstanceSource provider;

  public ScopeComponent(AppComponent singleton) {
    this.singleton = singleton;
    // The factory is wrapped once per ScopeComponent, so each scope has its own provider.
    this.provider = app.inject.CachedSource.wrap(new RetainedScopeFactory());
  }

}
