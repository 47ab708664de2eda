/*
 * Pairs a POSIX time in milliseconds with the optional time since the last NTP sync.
 */
package app.time

data class KronosTime(val posixTimeMs: Long, val timeSinceLastNtpSyncMs: Long?)
