package app.scoped;

public final class ScopedProvider implements javax.inject.Provider {
    public static final Object UNSET = new Object();

    public volatile Binding provider;
    public volatile Object value;

    /**
     * Wraps a binding so that its value is created only once
     * @param provider is instance of {@link Binding}
     * @return the given provider if it is already a {@link ScopedProvider}, else a new one wrapping it
     */
    public static javax.inject.Provider of(Binding provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.value = UNSET;
        scopedProvider.provider = provider;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object obj = value;

        // Double-checked locking. The volatile read skips the lock once value is no longer UNSET,
        // and a null result is cached too.
        if (obj == UNSET) {
            synchronized (this) {
                obj = value;
                if (obj == UNSET) {
                    final Binding currentProvider = provider;
                    obj = currentProvider.get();
                    // If currentProvider.get() re-entered this method and already stored a value,
                    // a different result here means a dependency cycle.
                    final Object currentValue = value;

                    if (currentValue != UNSET && currentValue != obj) {
                        throw new IllegalStateException(
                            "Scoped provider was invoked recursively returning "
                                + "different results: "
                                + currentValue
                                + " & "
                                + obj
                                + ". This is likely due to a circular dependency."
                        );
                    }
                    value = obj;
                    // Clearing the binding lets it be collected. It is never called again, because
                    // value is no longer UNSET.
                    provider = null;
                }
            }
        }
        return obj;
    }
}
