/*
 * Deletes file and everything under it through fileMover.deleteRecursively, as a Runnable whose
 * attempt goes to TelemetryUtils.retryWithBackoff with a 500 ms budget; a null file only logs a
 * warning.
 */
package app.garsato

import app.telemetry.TelemetryUtils
import logging.InternalLogger
import storage.SafeFileAccess
import java.io.File
import java.util.concurrent.TimeUnit

internal class FileMoveTask(
    private val file: File?,
    private val fileMover: SafeFileAccess, 
    private val internalLogger: InternalLogger
) : Runnable {
    override fun run() {
        if (file == null) {
            internalLogger.log(InternalLogger.Level.WARN, InternalLogger.Target.MAINTAINER, CarouselTextViews.FILE_MISSING)
            return
        }
        TelemetryUtils.retryWithBackoff(RETRY_TIMEOUT_NS, internalLogger) {
            // The result of deleteRecursively is the block's result, which retryWithBackoff
            // receives.
            fileMover.deleteRecursively(file)
        }
    }

    private companion object {
        private val RETRY_TIMEOUT_NS = TimeUnit.MILLISECONDS.toNanos(500)
    }
}
