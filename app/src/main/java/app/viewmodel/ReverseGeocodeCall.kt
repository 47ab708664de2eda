/*
 * Turns a latitude and longitude into one address line, falling back to the address stored under
 * "current_address" in the view model's shared preferences. The geocoder runs only when latitude
 * is present. An IOException is logged remotely and returns the same stored value, so invoke
 * always yields a string rather than throwing for that case.
 */
package app.viewmodel

import android.location.Geocoder
import app.audio.RemoteLogger
import app.audio.reverseGeocode
import java.io.IOException

class ReverseGeocodeCall(
    private val latitude: Double?,
    private val journeyViewModel: JourneyViewModel,
    private val geocoder: Geocoder,
    private val longitude: Double,
) {
    suspend operator fun invoke(): String {
        return try {
            // A null latitude skips the geocoder and uses the stored address.
            val geocoderNew = latitude?.let {
                reverseGeocode(
                    geocoder,
                    latitude, longitude
                )
            }

            // A result lacking either coordinate counts as no result.
            if (geocoderNew != null && geocoderNew.hasLatitude() && geocoderNew.hasLongitude()) {
                // Only the first address line is returned; any further lines of the result are
                // dropped.
                geocoderNew.getAddressLine(0)
            } else {
                journeyViewModel.sharedPreferencesUtil.getStringOrDefault(
                    "current_address",
                    ""
                )
            }

        } catch (e: IOException) {
            RemoteLogger.logError(
                "Geocoder Address",
                "fetchAddressFromGeocoder ${e.message}",
                null
            )
            journeyViewModel.sharedPreferencesUtil.getStringOrDefault("current_address", "")
        }
    }
}
