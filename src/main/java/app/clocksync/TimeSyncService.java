/*
 * Coordinates background time sync requests on one dedicated worker thread. The constructor stores
 * the collaborators and interval settings, starts the state at IDLE with lastSync at 0, and
 * creates a single-thread executor whose thread comes from SyncThreadFactory. requestSync first
 * rejects any call once the state is STOPPED, then submits a TaskRunnable bound to this service
 * unless the state is SYNCING.
 */
package app.clocksync;

import app.callback.CallbackAdapter;
import app.common.BatchFactory;
import app.items.ItemRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeSyncService {

    public final ItemRepository syncApi;

    public final CallbackAdapter timeSource;

    public final app.user.UserInfoParser cache;

    public final List servers;

    public final long minSyncInterval;
    public final long maxSyncInterval;
    public final long timeoutInterval;
    public final long retryInterval;

    public final ExecutorService executor;

    /**
     * Holds the current SyncState; it is compared by reference, which is exact for enum constants.
     */
    public final AtomicReference state;
    public final AtomicLong lastSync;

    public TimeSyncService(CallbackAdapter timeSource,
                           BatchFactory clock,
                           ItemRepository syncApi,
                           app.user.UserInfoParser cache,
                           List servers,
                           long minSyncInterval,
                           long maxSyncInterval,
                           long timeoutInterval,
                           long retryInterval) {
        this.timeSource = timeSource;
        this.syncApi = syncApi;
        this.cache = cache;
        this.servers = servers;
        this.minSyncInterval = minSyncInterval;
        this.maxSyncInterval = maxSyncInterval;
        this.timeoutInterval = timeoutInterval;
        this.retryInterval = retryInterval;
        this.state = new AtomicReference(SyncState.IDLE);
        this.lastSync = new AtomicLong(0L);
        // One worker thread, so submitted sync tasks run one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor(SyncThreadFactory.INSTANCE);
    }

    /**
     * Throws IllegalStateException if the instance is already shutdown.
     */
    public final void checkNotShutdown() {
        if (this.state.get() == SyncState.STOPPED) {
            throw new IllegalStateException("Service already shutdown");
        }
    }

    /**
     * Submits a sync task unless a sync is already running.
     */
    public final void requestSync() {
        checkNotShutdown();

        // A request made while SYNCING is dropped rather than queued; in IDLE the task is
        // submitted.
        if (this.state.get() != SyncState.SYNCING) {
            executor.submit(new app.dialog.TaskRunnable(this, 9));
        }
    }
}
