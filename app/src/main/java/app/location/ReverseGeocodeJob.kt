/*
 * Builds a Geocoder for the service in the device's default locale and passes it, with the
 * location's latitude and longitude, to the service's fetchAddress.
 */
package app.location

import android.location.Geocoder
import android.location.Location
import com.evsatix.driver.presentation.service.LocationService
import java.util.Locale

class ReverseGeocodeJob(
    private val service: LocationService,
    private val location: Location
) {
    // Reverse geocodes the location through the service
    suspend fun run() {
        val geocoder = Geocoder(service, Locale.getDefault())
        service.fetchAddress(geocoder, location.latitude, location.longitude)
    }
}
