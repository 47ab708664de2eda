/*
 * Reverse geocodes a coordinate to at most one Address. It uses the listener API on API 33 and
 * later and the blocking call below that. Any exception is printed and turned into null.
 */
package app.audio

import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlin.coroutines.suspendCoroutine

suspend fun reverseGeocode(geocoder: Geocoder, lat: Double, lon: Double): Address? {
    return try {
        if (Build.VERSION.SDK_INT >= 33) {
            suspendCoroutine<Address?> { cont -> geocoder.getFromLocation(lat, lon, 1, GeocodeCallback(cont)) }
        } else {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(lat, lon, 1)?.firstOrNull()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
