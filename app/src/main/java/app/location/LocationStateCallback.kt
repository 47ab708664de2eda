/*
 * One-method callback that tells its listener the new location state.
 */
package app.location

/** Told by LocationService when location turns unavailable (permission or providers off). */
interface LocationStateCallback {
    fun onLocationStateChanged(isEnabled: Boolean)
}
