/*
 * Stores three long durations, timeout, retry and interval, in final fields set once by the
 * constructor.
 */
package app.clocksync;

import app.common.BatchFactory;

public final class TimeSyncParams {

    public final long timeoutMs;

    public final long retryMs;

    public final long intervalMs;

    public TimeSyncParams(long timeoutMs, long retryMs, long intervalMs, BatchFactory factory) {
        this.timeoutMs = timeoutMs;
        this.retryMs = retryMs;
        this.intervalMs = intervalMs;
    }
}
