/*
 * Immutable holder for a Context and two Clock instances, a wall clock and a monotonic clock,
 * which BackendRegistry copies into each BackendContext it creates, together with the backend
 * name.
 */
package app.transport;

import android.content.Context;

/**
 * Holds the dependencies used for constructing backends.
 */
public final class ServiceDeps {

    public final Context context;
    public final com.google.android.datatransport.runtime.time.Clock wallClock;
    public final com.google.android.datatransport.runtime.time.Clock monotonicClock;

    public ServiceDeps(Context context, com.google.android.datatransport.runtime.time.Clock wallClock, com.google.android.datatransport.runtime.time.Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
