/*
 * Wraps a map Marker in a Runnable that removes it from the map when run, whatever removeType
 * holds.
 */
package app.home

import com.google.android.gms.maps.model.Marker

class MarkerRemover(private val marker: Marker, private val removeType: Int) : Runnable {
    override fun run() {
        if (removeType == 0) {
            marker.remove()
        } else {
            marker.remove()
        }
    }
}
