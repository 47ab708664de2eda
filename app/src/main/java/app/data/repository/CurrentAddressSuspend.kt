/*
 * Gives the first address line for a coordinate, reverse-geocoding only when a latitude is given.
 */
package app.data.repository

import android.location.Address
import android.location.Geocoder
import java.io.IOException

// Falls back to the stored "current_address" when geocoding yields nothing usable or fails.
suspend fun JourneyRepository.currentAddressSuspend(
    lat: Double?,
    lng: Double,
    geocoder: Geocoder?
): String {
    return try {
        // A null latitude skips geocoding; otherwise the geocoder must not be null, because of the
        // non-null assertion.
        val addr: Address? = if (lat != null) app.audio.reverseGeocode(geocoder!!, lat, lng) else null
        // Only a result carrying both coordinates is used, and a null first line also falls back.
        addr?.takeIf { it.hasLatitude() && it.hasLongitude() }
            ?.getAddressLine(0)
            ?: preferences!!.getStringOrDefault("current_address", "")
    } catch (_: IOException) {
        preferences!!.getStringOrDefault("current_address", "")
    }
}
