/*
 * Runs "storage" work on a pool of exactly one thread, so at most one task runs at a time. It
 * queues work in BlockingQueueHolder and logs each task's thrown errors after it runs.
 */
package executor

import concurrency.logThrownErrors
import config.QueueConfig
import logging.InternalLogger
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import threading.ThreadPoolLifecycle

internal class LoggingThreadPoolExecutor(
    private val logger: InternalLogger,
    config: QueueConfig
) : ThreadPoolExecutor(
    1,
    1,
    KEEP_ALIVE_MILLIS,
    TimeUnit.MILLISECONDS,
    BlockingQueueHolder(logger, config),
    NamedThreadFactory("storage")
), ThreadPoolLifecycle {

    companion object {
        /**
         * 5 seconds, or 5000 ms; with core and max both 1, this applies to the core thread only if
         * core timeout is enabled.
         */
        private val KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(5)
    }

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        // super runs first, so the base executor finishes its own post-task handling before errors
        // are logged.
        logThrownErrors(r, t, logger)
    }
}
