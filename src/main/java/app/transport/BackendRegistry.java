package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

/**
 * Central location where we access and create new backends
 */
public final class BackendRegistry {

    public final app.action.ActionHolder factoryLookup;
    public final ServiceDeps dependencies;

    /**
     * Holds at most one backend per name. Entries are only added, by getOrCreateBackend, and never
     * removed in this class.
     */
    public final HashMap backends;

    /**
     * Initializer for Backend Registry Object
     * @param context, This is the application context
     * @param serviceDeps, This is the dependencies passed on to created backends.
     */
    public BackendRegistry(Context context, ServiceDeps serviceDeps) {

        app.action.ActionHolder factoryLookup = new app.action.ActionHolder(context);
        this.backends = new HashMap();
        this.factoryLookup = factoryLookup;
        this.dependencies = serviceDeps;
    }

    /**
     * Returns the backend with the given name, creating it with its factory if it does not exist yet.
     * @param str is the backend name
     * @return returns the {@link Backend}, or {@code null} if no factory exists for the name
     */
    public final synchronized Backend getOrCreateBackend(String str) {
        // The method is synchronized so two threads asking for the same new name share one backend
        // instead of each creating one.
        if (this.backends.containsKey(str)) {
            return (Backend) this.backends.get(str);
        } else {
            CctBackendFactory fetchFactory = factoryLookup.findFactory(str);
            // Nothing is cached for an unknown name, so the factory lookup is repeated on every
            // call with that name.
            if (fetchFactory == null)
                return null;
            ServiceDeps deps = this.dependencies;
            BackendContext backendContext = new BackendContext(deps.context,
                deps.wallClock,
                deps.monotonicClock,
                str);

            Backend backend = fetchFactory.create(backendContext);
            this.backends.put(str, backend);

            return backend;
        }
    }
}
