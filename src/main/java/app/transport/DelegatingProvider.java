/*
 * Binding that builds one of two objects, chosen by caseIndex: index 0 yields a BackendRegistry,
 * and any other index yields an EventStore. Each get() call creates a new object.
 */
package app.transport;

import android.content.Context;

import app.eventstore.EventDatabaseHelper;

public final class DelegatingProvider implements app.scoped.Binding {
    public final int caseIndex;
    public final app.scoped.Binding contextProvider;
    public final app.provision.ObjectProvider bundleProvider;

    public DelegatingProvider(app.scoped.Binding contextProvider, app.provision.ObjectProvider serviceDepsProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.contextProvider = contextProvider;
        this.bundleProvider = serviceDepsProvider;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0:
                // Requires contextProvider to be a SwitchProvider whose owner is a Context; the
                // owner field is read directly instead of calling get().
                Context context = (Context) ((SwitchProvider) this.contextProvider).owner;
                Object serviceDeps = ((SwitchProvider) this.bundleProvider).get();

                return new BackendRegistry(context, (ServiceDeps) serviceDeps);

            default:
                app.common.BatchFactory wallClock = new app.common.BatchFactory(24);
                app.common.BatchFactory monotonicClock = new app.common.BatchFactory(23);

                app.eventstore.StoreConfig performInlineProtoEncoding = app.eventstore.StoreConfig.DEFAULT;

                // Here contextProvider must be a SwitchProvider whose get() returns an
                // EventDatabaseHelper, as its case 2 does; bundleProvider is handed to the store
                // unresolved.
                Object context_2 = ((SwitchProvider) this.contextProvider).get();
                Object newInstance = new app.eventstore.EventStore(
                    wallClock,
                    monotonicClock,
                    performInlineProtoEncoding,
                    (EventDatabaseHelper) context_2,
                    bundleProvider);

                return newInstance;
        }
    }
}
