package app.clocksync;

/**
 * The state of the background {@link TimeSyncService}.
 */
public enum SyncState {

    IDLE,

    SYNCING,

    /**
     * Once the state is STOPPED, checkNotShutdown throws, so requestSync refuses further work.
     */
    STOPPED;

    private SyncState() {}
}
