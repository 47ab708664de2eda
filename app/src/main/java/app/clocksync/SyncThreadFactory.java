package app.clocksync;

import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that produces named Kronos thread ("kronos-android").
 */
public final class SyncThreadFactory implements ThreadFactory {
    public static final SyncThreadFactory INSTANCE = new SyncThreadFactory();

    /**
     * Returns new {@link Thread} with {@link Runnable} object
     * @param r is the {@link Runnable} object
     * @return a new {@link Thread} named "kronos-android" that runs {@code r}
     */
    @Override
    public final Thread newThread(Runnable r) {
        // Every thread gets the same fixed name, so threads from this factory cannot be told apart
        // by name.
        return new Thread(r, "kronos-android");
    }
}
