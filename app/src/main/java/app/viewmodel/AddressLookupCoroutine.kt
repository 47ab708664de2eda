/*
 * Reverse-geocodes a coordinate pair, saves the first address line as current_address, and posts
 * the address to the drop-off result. If either coordinate is null, it returns early and posts
 * nothing.
 */
package app.viewmodel

import android.location.Geocoder
import android.util.Log
import com.evsatix.driver.data.source.remote.api.Resource

suspend fun JourneyViewModel.getAddressFromLatLng(latitude: Double?, longitude: Double?, geocoder: Geocoder) {
    val lat = latitude ?: return
    val lng = longitude ?: return
    val address = app.audio.reverseGeocode(geocoder, lat, lng)
    Log.d("JourneyViewModel", "getAddressFromLatLng: $address")
    if (address != null) {
        address.getAddressLine(0)?.let {
            sharedPreferencesUtil.setStringPref("current_address", it)
        }

    }
    _dropoffResult.postValue(Resource.Success(address))
}
