/*
 * Fetches the available journey from the remote data source and posts the converted resource to
 * the rate-customer result.
 */
package app.viewmodel

import android.util.Log
import com.evsatix.driver.data.source.remote.api.Resource
import retrofit2.HttpException

suspend fun JourneyViewModel.getAvailableJourney() {
    try {
        Log.i("JourneyViewModel", "getAvailableJourney call")
        val response = remoteDataSource.getAvailableJourney()
        val result = response.convertResource(response)
        _rateCustomerResult.postValue(result)
    } catch (e: Exception) {
        Log.i("JourneyViewModel", "getAvailableJourney ${e.message}")
        // Only an HTTP failure posts an error; any other exception is logged and leaves the result
        // unchanged.
        if (e is HttpException) {
            // Handle HTTP error
            _rateCustomerResult.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }
}
