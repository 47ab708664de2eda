/*
 * Reports arrival at a stop. It posts Loading, fills the request's location from a reverse geocode
 * of the last known location, sends the request, and posts the converted response or an Error.
 */
package app.viewmodel

import app.config.AppConfig
import android.util.Log
import app.data.repository.StopArriveJourney
import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest
import com.evsatix.driver.data.source.remote.api.Resource

internal class StopArrivedContinuation(
        private val viewModel: JourneyViewModel,
        private val request: ChangeJourneyStatusRequest
) {
    suspend operator fun invoke() {
        viewModel._changeStatusResult.postValue(Resource.Loading)
        try {
            // Get address using Geocoder
            val addressLat = viewModel.sharedPreferencesUtil.getLastKnownLocation()?.longitude
            // With no stored last known location, the geocode is skipped and address stays null.
            val address = addressLat?.let {
                val addressLong = viewModel.sharedPreferencesUtil.getLastKnownLocation()?.latitude
                viewModel.reverseGeocode(viewModel.geocoder, addressLong, it)
            }
            address?.let { Log.d("Geocoder Address", it) }
            // A null address, from a missing location or a null geocode result, becomes
            // AppConfig.NOT_AVAILABLE, so the request always carries a location string.
            request.location = address ?: AppConfig.NOT_AVAILABLE

            val response = viewModel.remoteDataSource.safeApiCall({
                StopArriveJourney(viewModel.remoteDataSource, request)()
            })
            viewModel._changeStatusResult.postValue(response.convertResource(response))
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "stopArrived ${e.message}")
            // Any exception, including one thrown while geocoding, becomes an Error with the
            // exception's message.
            viewModel._changeStatusResult.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }
}
