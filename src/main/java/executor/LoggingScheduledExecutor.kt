/*
 * Runs scheduled work on one "upload" thread and sends every finished task to logThrownErrors, so
 * failures get logged. Tasks it rejects go to LoggingRejectionHandler.
 */
package executor

import concurrency.logThrownErrors
import config.QueueConfig
import logging.InternalLogger
import java.util.concurrent.ScheduledThreadPoolExecutor

internal class LoggingScheduledExecutor(
    private val logger: InternalLogger,
    config: QueueConfig
) : ScheduledThreadPoolExecutor(
    1,
    NamedThreadFactory("upload"),
    LoggingRejectionHandler(logger, config)
) {
    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        // Tasks in a ScheduledThreadPoolExecutor run wrapped in futures, so t is typically null
        // and any failure stays inside r; both are passed on.
        logThrownErrors(r, t, logger)
    }
}
