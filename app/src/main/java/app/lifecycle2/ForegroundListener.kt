/*
 * App lifecycle callbacks with no default bodies, so every implementer must handle all four.
 */
package app.lifecycle2

/** Told by ForegroundTracker when the app starts, comes to the foreground, goes to the background and stops. */
interface ForegroundListener {
    fun onAppStarted()
    fun onAppForeground()
    fun onAppBackground()
    fun onAppStopped()
}
