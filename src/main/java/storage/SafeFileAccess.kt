/*
 * Performs recursive delete, whole-file read and locked write, turning I/O and security exceptions
 * into fallback values after logging them. Failures are passed to ResourceUtils.s with the
 * internal logger and a lazily built message. Delete and write report false on failure, and read
 * returns EMPTY_BYTES. writeData delegates to the companion's writeBytes, which can also be called
 * directly, and then it throws rather than logs.
 */
package storage

import app.util.ResourceUtils
import logging.InternalLogger
import logging.LogTarget
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

// Failures are reported to the internal logger for the maintainer and telemetry targets.
internal class SafeFileAccess(val internalLogger: InternalLogger) {

    fun delete(target: File): Boolean {
        return try {
            // deleteRecursively returns false when any entry could not be removed, without
            // throwing, so that case is not logged here.
            target.deleteRecursively()
        } catch (e: FileNotFoundException) {
            ResourceUtils.s(
                internalLogger,
                5,
                listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                { "Cannot delete file recursively: ${target.path}" },
                e,
                48
            )
            false
        } catch (e: SecurityException) {
            ResourceUtils.s(
                internalLogger,
                5,
                listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                { "Security issue while deleting file: ${target.path}" },
                e,
                48
            )
            false
        }
    }

    fun readBytes(file: File): ByteArray {
        return try {
            when {
                // A missing file or a directory is logged with its own message and no exception
                // before any read is tried.
                !file.exists() -> {
                    ResourceUtils.s(internalLogger, 5, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), { "Cannot read non-existing file: ${file.path}" }, null, 56)
                    // The same shared instance is returned for every failure, so callers cannot
                    // tell an empty file from a failed read.
                    EMPTY_BYTES
                }
                file.isDirectory -> {
                    ResourceUtils.s(internalLogger, 5, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), { "Cannot read file on a directory: ${file.path}" }, null, 56)
                    EMPTY_BYTES
                }
                else -> file.readBytes()
            }
        } catch (e: IOException) {
            ResourceUtils.s(internalLogger, 5, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), { "Cannot read file: ${file.path}" }, e, 48)
            EMPTY_BYTES
        } catch (e: SecurityException) {
            ResourceUtils.s(internalLogger, 5, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), { "Security issue while reading file: ${file.path}" }, e, 48)
            EMPTY_BYTES
        }
    }

    fun writeData(file: File, data: ByteArray, append: Boolean): Boolean {
        return try {
            // Reports true only when the write completed without an exception.
            writeBytes(file, append, data)
            true
        } catch (e: IOException) {
            ResourceUtils.s(internalLogger, 5, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), { "Cannot write file: ${file.path}" }, e, 48)
            false
        } catch (e: SecurityException) {
            ResourceUtils.s(internalLogger, 5, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), { "Security issue while writing file: ${file.path}" }, e, 48)
            false
        }
    }

    companion object {
        /**
         * Zero-length, so sharing one instance among callers exposes no content.
         */
        val EMPTY_BYTES = ByteArray(0)

        // Writes under an exclusive lock on the file channel.
        fun writeBytes(file: File, append: Boolean, bytes: ByteArray) = FileOutputStream(
            file,
            append
        ).use { fos ->
            val lock = fos.channel.lock()
            // The finally block releases the lock even if the write throws, before use closes the
            // stream.
            try {
                fos.write(bytes)
            } finally {
                lock.release()
            }
        }
    }
}
