/*
 * Helpers for telemetry code that report failures to an InternalLogger through ResourceUtils
 * instead of throwing, so callers carry on after a logged error. The central piece is
 * toJsonElement, which recursively turns plain values, collections, maps, Gson trees and org.json
 * objects into Gson JSON. convertMapValues applies it to each entry and drops the entries whose
 * values cannot be converted. The remaining helpers cover thread states, a bounds-checked byte
 * copy, a bounded retry loop, and executor calls that log rejections.
 */
package app.telemetry

import app.util.text.LogMessage
import app.util.ResourceUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import concurrency.ThreadPoolLifecycle
import logging.InternalLogger
import logging.LogTarget
import java.util.Date
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

// Sentinel value that is serialized as JSON null
val nullMarker = Any()

/**
 * Maps every Thread.State to a lower-case label, for example TIMED_WAITING to timed_waiting.
 */
internal fun Thread.State.threadStateToString(): String = when (this) {
    Thread.State.NEW -> "new"
    Thread.State.RUNNABLE -> "runnable"
    Thread.State.BLOCKED -> "blocked"
    Thread.State.WAITING -> "waiting"
    Thread.State.TIMED_WAITING -> "timed_waiting"
    Thread.State.TERMINATED -> "terminated"
}

/**
 * Copies length bytes from the start of this array into destination at offset. If either bound
 * fails, it logs and copies nothing; for example, offset 8 and length 4 into a 10-byte destination
 * gives 12 > 10.
 */
internal fun ByteArray.safeArrayCopy(
    destination: ByteArray,
    offset: Int,
    length: Int,
    internalLogger: InternalLogger
) {
    when {
        offset + length > destination.size -> {
            ResourceUtils.r(
                internalLogger,
                4,
                LogTarget.MAINTAINER,
                DESTINATION_TOO_SMALL,
                null,
                false,
                56
            )
        }
        length > size -> {
            ResourceUtils.r(
                internalLogger,
                4,
                LogTarget.MAINTAINER,
                SOURCE_TOO_SMALL,
                null,
                false,
                56
            )
        }
        else -> {
            System.arraycopy(this, 0, destination, offset, length)
        }
    }
}

// Runs the action up to three times, waiting at least backoffTime nanoseconds between attempts
internal inline fun retryWithBackoff(
    backoffTime: Long,
    logger: InternalLogger,
    action: () -> Boolean
) {
    // Starting one backoff in the past lets the first attempt run at once.
    var lastAttempted = System.nanoTime() - backoffTime
    var attempt = 1
    var success = false
    // Spins without sleeping until backoffTime has passed, and stops after a success or after the
    // third attempt.
    while (attempt <= 3 && !success) {
        if ((System.nanoTime() - lastAttempted) >= backoffTime) {
            try {
                success = action()
            } catch (e: Exception) {
                ResourceUtils.s(
                    logger,
                    5,
                    listOf(
                        LogTarget.MAINTAINER,
                        LogTarget.TELEMETRY
                    ),
                    RETRY_FAILED,
                    e,
                    48
                )
                // A thrown exception ends all retries at once, whereas a false result only uses up
                // one attempt.
                return
            }

            lastAttempted = System.nanoTime()
            attempt++
        }
    }
}

/**
 * Returns a new map with the same key order. An entry whose conversion throws is logged by its key
 * and left out.
 */
internal fun LinkedHashMap<Any?, Any?>.convertMapValues(
    internalLogger: InternalLogger
): LinkedHashMap<Any?, JsonElement?> {
    val mapped = LinkedHashMap<Any?, JsonElement?>()

    entries.forEach { entry ->
        try {
            mapped[entry.key] = entry.value.toJsonElement()
        } catch (e: Exception) {
            ResourceUtils.s(
                internalLogger,
                5,
                listOf(LogTarget.USER, LogTarget.TELEMETRY),
                SerializationErrorMessage(
                    entry,
                    0
                ),
                e,
                48
            )
        }
    }

    return mapped
}

/**
 * Schedules command once after the delay; a rejection, such as from a shut-down executor, is
 * logged under operationName instead of being thrown.
 */
internal fun ScheduledExecutorService.scheduleSafe(
    operationName: String,
    delay: Long,
    delayUnit: TimeUnit,
    internalLogger: InternalLogger,
    command: Runnable
) {
    try {
        schedule(command, delay, delayUnit)
    } catch (e: RejectedExecutionException) {
        ResourceUtils.s(
            internalLogger,
            5,
            listOf(
                LogTarget.MAINTAINER,
                LogTarget.TELEMETRY
            ),
            LogMessage(
                operationName,
                5
            ),
            e,
            48
        )
    }
}

/**
 * Same as scheduleSafe, but it submits the command at once; only RejectedExecutionException is
 * caught.
 */
internal fun ThreadPoolLifecycle.submitSafe(
    operationName: String,
    internalLogger: InternalLogger,
    command: Runnable
) {
    try {
        submit(command)
    } catch (e: RejectedExecutionException) {
        ResourceUtils.s(
            internalLogger,
            5,
            listOf(
                LogTarget.MAINTAINER,
                LogTarget.TELEMETRY
            ),
            LogMessage(
                operationName,
                6
            ),
            e,
            48
        )
    }
}

/**
 * The order of the checks matters. The null forms come first, and JsonArray is matched before
 * Iterable because a Gson JsonArray is itself iterable and would otherwise be copied element by
 * element. Any type not listed, such as Short or Byte, falls through to its toString() as a JSON
 * string.
 */
internal fun Any?.toJsonElement(): JsonElement = when {
    this == nullMarker -> JsonNull.INSTANCE
    this == null -> JsonNull.INSTANCE
    this == JsonNull.INSTANCE -> JsonNull.INSTANCE
    this is Boolean -> JsonPrimitive(this)
    this is Int -> JsonPrimitive(this)
    this is Long -> JsonPrimitive(this)
    this is Float -> JsonPrimitive(this)
    this is Double -> JsonPrimitive(this)
    this is String -> JsonPrimitive(this)
    // A Date becomes its epoch milliseconds; for example, new Date(0) gives 0.
    this is Date -> JsonPrimitive(this.time)
    this is JsonArray -> this
    this is Iterable<*> -> {
        val jsonArray = JsonArray()
        this.forEach { value ->
            jsonArray.add(value.toJsonElement())
        }
        jsonArray
    }
    this is Map<*, *> -> {
        val jsonObject = JsonObject()
        this.entries.forEach { entry ->
            jsonObject.add("${entry.key}", entry.value.toJsonElement())
        }
        jsonObject
    }
    // Existing Gson objects and primitives are returned as they are, without copying.
    this is JsonObject -> this
    this is JsonPrimitive -> this
    this is JSONObject -> {
        val jsonMap = JsonObject()
        this.keys().forEach { key ->
            jsonMap.add(key, this.get(key).toJsonElement())
        }
        jsonMap
    }
    this is JSONArray -> {
        val jsonArray = JsonArray()
        repeat(length()) { index ->
            jsonArray.add(get(index).toJsonElement())
        }
        jsonArray
    }
    else -> JsonPrimitive(toString())
}
