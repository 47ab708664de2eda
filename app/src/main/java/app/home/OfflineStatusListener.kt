/*
 * Defines a single callback carrying one flag, isHomeScreen, from the sheet.
 */
package app.home

/** Told by ConfirmOfflineSheet whether the driver chose to go offline. */
interface OfflineStatusListener {
    fun reportOfflineStatus(isHomeScreen: Boolean)
}
