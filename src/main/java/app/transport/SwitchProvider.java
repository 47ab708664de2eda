/*
 * Binding whose get() branches on caseIndex, with instances that chain. A SwitchProvider with an
 * index other than 0, 1 or 2 just returns its owner. Indices 0 to 2 expect their owner to be a
 * SwitchProvider whose owner is a Context, and they read that Context from the field directly.
 * Cases 0 and 2 build a new object on each call.
 */
package app.transport;

import android.content.Context;

import app.eventstore.EventDatabaseHelper;

/**
 * Provides, depending on {@code caseIndex}, the backend dependencies, the package name or the
 * event database helper; any other index returns the wrapped owner itself.
 */
public final class SwitchProvider implements app.scoped.Binding {

    public final int caseIndex;
    public final Object owner;

    public SwitchProvider(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0:
                Context context = (Context) ((SwitchProvider) this.owner).owner;

                app.common.BatchFactory wallClock = new app.common.BatchFactory(24);
                app.common.BatchFactory monotonicClock = new app.common.BatchFactory(23);

                return new ServiceDeps(context, wallClock, monotonicClock);

            case 1:
                String packageName = ((Context) ((SwitchProvider) this.owner).owner).getPackageName();
                // A null package name fails at once with NullPointerException instead of being
                // returned.
                if (packageName == null)
                    throw new NullPointerException(
                        "Cannot return null from a non-@Nullable @Provides method");
                return packageName;

            case 2:
                Context context_2 = (Context) ((SwitchProvider) this.owner).owner;
                // The helper is opened on the fixed database name, using the schema version taken
                // from EventDatabaseHelper.
                int intValue = Integer.valueOf(EventDatabaseHelper.schemaVersion);
                Object newInstance = new EventDatabaseHelper(context_2, "com.google.android.datatransport.events", intValue);

                return newInstance;

            default:
                return this.owner;
        }
    }
}
