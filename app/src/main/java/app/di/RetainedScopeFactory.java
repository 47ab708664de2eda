/*
 * Provider with no caching: every get() call builds and returns a new RetainedLifecycleImpl.
 */
package app.di;

public final class RetainedScopeFactory implements javax.inject.Provider<Object> {
  @Override
  public final Object get() {
    Object newInstance = new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

    return newInstance;
  }
}
