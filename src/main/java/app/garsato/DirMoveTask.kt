/*
 * Moves every entry from srcDir into destDir by renaming each one under its own name, as a
 * Runnable whose work is passed to TelemetryUtils.retryWithBackoff with a 500 ms budget. If either
 * directory is null, a warning is logged and nothing is attempted. The block returns true when the
 * source is absent or every item moved, and false on any failed check or rename.
 */
package app.garsato

import app.telemetry.TelemetryUtils
import common.AppConfig
import logging.InternalLogger
import storage.FileCheck
import storage.SafeFileAccess
import java.io.File
import java.util.concurrent.TimeUnit

internal class DirMoveTask(
    private val srcDir: File?,
    private val destDir: File?,
    private val fileMover: SafeFileAccess,
    private val internalLogger: InternalLogger
) : Runnable {

    override fun run() {
        if (srcDir == null) {
            internalLogger.log(InternalLogger.Level.WARN, InternalLogger.Target.MAINTAINER, CarouselTextViews.SRC_DIR_MISSING)
            return
        }
        if (destDir == null) {
            internalLogger.log(InternalLogger.Level.WARN, InternalLogger.Target.MAINTAINER, CarouselTextViews.DEST_DIR_MISSING)
            return
        }

        // Each pass runs the checks from the top, and its Boolean result goes to retryWithBackoff,
        // bounded by RETRY_TIMEOUT_NS.
        TelemetryUtils.retryWithBackoff(RETRY_TIMEOUT_NS, internalLogger) {
            val logger = fileMover.logger
            when {
                // A missing source is not an error here, since there is nothing to move, so the
                // block returns true.
                !AppConfig.exists(srcDir, logger) -> {
                    logger.log(InternalLogger.Level.INFO, InternalLogger.Target.MAINTAINER, { "${srcDir.path} does not exist" })
                    return@retryWithBackoff true
                }
                !AppConfig.checkFile(srcDir, false, logger, FileCheck.IS_DIRECTORY) -> {
                    logger.log(InternalLogger.Level.ERROR, listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY), { "${srcDir.path} is not a directory" })
                    return@retryWithBackoff false
                }
                // Because when takes only the first matching branch, a destDir created here skips
                // the directory check below and goes straight to the move.
                !AppConfig.exists(destDir, logger) -> {
                    if (!AppConfig.ensureDirectory(destDir, logger)) {
                        logger.log(InternalLogger.Level.ERROR, listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY), { "${srcDir.path} created failed" })
                        return@retryWithBackoff false
                    }
                }
                !AppConfig.checkFile(destDir, false, logger, FileCheck.IS_DIRECTORY) -> {
                    logger.log(InternalLogger.Level.ERROR, listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY), { "${destDir.path} isn't a directory" })
                    return@retryWithBackoff false
                }
            }

            // A null listing counts as empty, so the block returns true with nothing moved.
            val items = AppConfig.listFilesSafely(srcDir, logger) ?: emptyArray()
            for (item in items) {
                val dest = File(destDir, item.name)
                // The first item whose checked rename returns false ends the pass with false, and
                // the items moved before it stay in destDir.
                if (!AppConfig.checkFile(item, false, logger) { it.renameTo(dest) }) {
                    return@retryWithBackoff false
                }
            }
            true
        }
    }

    companion object {
        /**
         * The 500 ms limit is held in nanoseconds: 500 × 1,000,000 = 500,000,000.
         */
        private val RETRY_TIMEOUT_NS = TimeUnit.MILLISECONDS.toNanos(500)
    }
}
