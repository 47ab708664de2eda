/*
 * Handles tasks an executor turns away by logging them, at level 5, to the maintainer and
 * telemetry targets under the "upload" context. The task is neither run nor retried, and no
 * exception reaches the caller.
 */
package executor

import config.QueueConfig
import logging.InternalLogger
import logging.LogTarget
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

internal class LoggingRejectionHandler(
    private val logger: InternalLogger,
    config: QueueConfig
) : RejectedExecutionHandler {

    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {
        if (r == null) return
        logger.log(
            5,
            listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
            { "A task was rejected by the executor: $r" },
            null,
            false,
            mapOf("executor.context" to "upload")
        )
    }
}
