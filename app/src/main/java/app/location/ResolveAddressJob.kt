/*
 * Holds a geocoder and one coordinate pair so that a reverse geocode can run later as a suspending
 * call.
 */
package app.location

import android.location.Geocoder
import app.util.CommonUtils

class ResolveAddressJob(
    private val geocoder: Geocoder,
    private val lat: Double,
    private val lng: Double
) {
    /**
     * Runs the reverse geocode for the stored coordinates and returns its result unchanged.
     */
    suspend fun run() = CommonUtils.reverseGeocode(geocoder, lat, lng)
}
