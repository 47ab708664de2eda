/*
 * Process-wide mutable slot shared by all callers, null until first assigned.
 */
package app.util

/** The pickup address last shown on the upcoming-journey screen. */
object AddressHolder {
    var address: String? = null
}
