package app.transport;

import android.content.Context;

/**
 * Holds the dependencies used for constructing backends.
 */
public final class ServiceDeps {

    public final Context context;
    public final app.common.BatchFactory wallClock;
    public final app.common.BatchFactory monotonicClock;

    /**
     * All three values are stored as given; BackendRegistry copies them into each BackendContext
     * it creates.
     */
    public ServiceDeps(Context context, app.common.BatchFactory wallClock, app.common.BatchFactory monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
