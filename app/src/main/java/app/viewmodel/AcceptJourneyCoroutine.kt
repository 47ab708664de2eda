/*
 * Sends a driver's acceptance of a journey and publishes the outcome to the view model's journey
 * details LiveData. Before the call, run fills the request's location from a reverse-geocoded last
 * known position and its vehicle category from preferences. It then times the accept call, logs
 * that duration to analytics and posts the converted response. Run is a suspend function, so it
 * must be called from a coroutine.
 */
package app.viewmodel

import android.util.Log
import com.evsatix.driver.data.model.request.AcceptJourney
import com.evsatix.driver.data.source.remote.api.Resource
import analytics.Analytics
import app.config.AppConfig
import org.json.JSONObject
import retrofit2.HttpException

class AcceptJourneyCoroutine(private val viewModel: JourneyViewModel, private val journey: AcceptJourney) {
    suspend fun run() {
        val repository = viewModel.remoteDataSource
        val prefs = viewModel.sharedPreferencesUtil
        val live = viewModel._journeyDetailsState
        try {
            // resolve a readable address from the last known location
            var address: String? = null
            prefs.getLastKnownLocation()?.let {
                address = viewModel.reverseGeocode(viewModel.geocoder,
                    prefs.getLastKnownLocation()?.latitude,
                    it.longitude
                )
            }

            address?.let { Log.d("Geocoder Address", it) }
            // Falls back to DEFAULT_LOCATION when there is no last known location or geocoding
            // gives null.
            journey.location = address ?: AppConfig.DEFAULT_LOCATION
            journey.vehicleCategoryType = prefs.getVehicleType()

            // Times only the accept call, in milliseconds, and logs it as response_time.
            var start = System.currentTimeMillis()
            val response = repository.safeApiCall { repository.acceptJourney(journey) }
            var elapsedMs = System.currentTimeMillis() - start
            val params = JSONObject()
            params.put("response_time", elapsedMs)
            Analytics.getInstance().logEvent("accept_api_call", params)

            // postValue lets run publish the result even when it runs on a background dispatcher.
            live.postValue(response.convertResource(response))
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "acceptJourney " + e.message)
            // Only HTTP errors post an Error. Any other exception is logged and leaves the journey
            // details LiveData unchanged.
            if (e is HttpException) {
                live.postValue(Resource.Error<Any>(e.message.toString()))
            }
        }
    }
}
