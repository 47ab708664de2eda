/*
 * Sends the trip-end route through the routes view model's repository inside safeApiCall; any
 * exception thrown is only logged under the RoutesViewModel tag.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.SendTripEndRoute
import app.data.repository.postTripRouteLocation
import android.util.Log

class PostTripRouteCoroutine(private val viewModel: RoutesViewModel, private val tripRoute: SendTripEndRoute) {
    suspend fun run() {
        try {
            viewModel.repository.safeApiCall { viewModel.repository.postTripRouteLocation(tripRoute) }
        } catch (e: Exception) {
            Log.e("RoutesViewModel", "postTripRoute " + e.message)
        }
    }
}
