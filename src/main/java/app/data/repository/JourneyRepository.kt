package app.data.repository

import android.location.Geocoder
import app.audio.AppPrefs
import com.evsatix.driver.data.source.remote.api.JourneyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JourneyRepository(
    val journeyApi: JourneyApi,
    private val appPrefs: AppPrefs?,
) : BaseSafeApiCall(journeyApi) {

    /**
     * Switches to Dispatchers.IO so main-thread callers don't block. Arguments go in as lat,
     * geocoder, lng.
     */
    suspend fun reverseGeocode(geocoder: Geocoder, lat: Double?,lng : Double) = withContext(Dispatchers.IO) {
        currentAddressSuspend(lat,geocoder,lng)
    }
}
