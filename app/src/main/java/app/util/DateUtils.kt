/*
 * Converts between the server's UTC timestamps, epoch milliseconds and text in the device's zone,
 * and sends two journey analytics events. formatDate accepts any ISO-8601 instant. toMillis
 * accepts only the exact millisecond "Z" pattern in serverFormat, and minutesUntil builds on
 * toMillis, so its input must match that pattern too. The logging methods each build a JSONObject
 * of properties and hand it to the shared Analytics instance under a fixed event name.
 */
package app.util

import analytics.Analytics
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONObject
import screens.ScreenRegistry

object DateUtils {
    /**
     * Locale.US keeps digits and fixed text parsed the same whatever the device locale. The 'Z' is
     * matched as literal text, so the value is read as a local date-time and is only pinned to UTC
     * in toMillis.
     */
    private val serverFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Formats a server time (ISO-8601 in UTC, e.g. "2024-05-01T10:00:00.000Z") in the device's
     * zone with [pattern]. A null or unreadable time gives "".
     */
    fun formatDate(time: String?, pattern: String): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            // Instant.parse takes any ISO-8601 instant, so times without milliseconds also work
            // here. A bad pattern or a bad time throws, and the result is the empty string.
            DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
                .format(Instant.parse(time).atZone(ZoneId.systemDefault()))
        } catch (e: Exception) {
            ""
        }
    }

    /** Epoch milliseconds of a server time "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (UTC); 0 when unreadable. */
    fun toMillis(iso: String): Long = try {
        // Example: "2024-05-01T10:00:00.000Z" is read as 10:00 on that date, fixed at offset zero,
        // and gives 1714557600000.
        LocalDateTime.parse(iso, serverFormat).toInstant(ZoneOffset.UTC).toEpochMilli()
    } catch (e: Exception) {
        // minutesUntil checks for this 0 to tell an unreadable time apart from a real one.
        0L
    }

    /** [millis] formatted with [pattern] in the device's zone. */
    fun formatMillis(pattern: String, millis: Long): String =
        DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
            .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))

    /** Whole minutes from [nowMillis] until the server time [iso]; 0 when it is missing or past. */
    fun minutesUntil(nowMillis: Long, iso: String?): Int {
        if (iso.isNullOrEmpty()) return 0
        val millis = toMillis(iso)
        // An unreadable time is treated like a missing one.
        if (millis == 0L) return 0
        // Integer division drops partial minutes, so 150000 ms ahead gives 2. A past time gives a
        // negative count, which is clamped to 0.
        return ((millis - nowMillis) / 60_000L).toInt().coerceAtLeast(0)
    }

    /**
     * The analytics twin of CommonUtils.sendBuzzerShownEvent: the same action on a journey offer,
     * with the same fields, logged as "buzzer_shown".
     */
    fun logJourneyEvent(
        vehicleCategory: String?, action: String?, timeTakenForAction: String?, addOns: String?,
        eta: String?, dryRun: String?, journeyType: String?, popupTimer: String?,
        notificationSent: String?, notificationReceived: String?, journeyId: String?,
        incentive: String?
    ) {
        // JSONObject.put with a null value removes the key, so null arguments are left out of the
        // event rather than sent as null.
        val properties = JSONObject().apply {
            put("vehicle_category", vehicleCategory)
            put("action", action)
            put("time_taken_for_action", timeTakenForAction)
            put("add_ons", addOns)
            put("ETA", eta)
            put("dry_run", dryRun)
            put("journey_type", journeyType)
            put("journey_id", journeyId)
            // Sent in whole seconds: "15500" becomes 15, and null or non-numeric text becomes 0.
            put("popup_timer", (popupTimer?.toLongOrNull() ?: 0L) / 1000)
            put("notification_sent", notificationSent)
            put("notification_received", notificationReceived)
            put("incentive", incentive)
        }
        Analytics.getInstance().logEvent("buzzer_shown", properties)
    }

    /**
     * Logs a journey checklist sheet (modes, add-ons) being viewed or confirmed: [status] is "done"
     * or "pending", [generatedBy] "user" or "system".
     */
    fun trackJourney(status: String, generatedBy: String, journeyStatus: Int, journeyId: String) {
        val properties = JSONObject().apply {
            put("task_status", status)
            put("generated_by", generatedBy)
            // The numeric status is looked up in ScreenRegistry.statusLabels, so the event carries
            // the label rather than the number.
            put("journey_status", ScreenRegistry.statusLabels[journeyStatus])
            put("journey_id", journeyId)
        }
        Analytics.getInstance().logEvent("journey_task_status", properties)
    }
}
