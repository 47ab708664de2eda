package app.di;

public final class RetainedScopeFactory implements app.inject.InstanceSource {
  @Override
  public final Object get() {
    // Each call creates a new RetainedScope; this factory keeps no instance.
    Object newInstance = new app.entry.RetainedScope();

    return newInstance;
  }
}
