/*
 * Runnable that moves the map fragment's driver marker to a given location. Both kind branches
 * make the same call.
 */
package app.home

import android.location.Location

class LocationUpdateRunnable(
    private val owner: MapFragment,
    private val location: Location,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> owner.updateDriverMarker(location)
            else -> owner.updateDriverMarker(location)
        }
    }

}
