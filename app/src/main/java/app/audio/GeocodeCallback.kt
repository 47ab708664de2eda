/*
 * Bridges the asynchronous Geocoder listener to a coroutine by resuming the waiting continuation
 * with the first address, or with null when the list is empty or an error is reported.
 */
package app.audio

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GeocodeCallback(
  val continuation: Continuation<Address?>
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: List<Address>) {
        continuation.resume(addresses.firstOrNull())
    }

    override fun onError(errorMessage: String?) {
        continuation.resume(null)
    }
}
