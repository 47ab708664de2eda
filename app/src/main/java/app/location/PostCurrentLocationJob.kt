/*
 * Sends one current-location update through the routes repository of LocationService, wrapped in
 * that repository's safeApiCall.
 */
package app.location

import app.data.repository.postCurrentLocation
import com.evsatix.driver.data.model.request.SendCurrentLocation
import com.evsatix.driver.presentation.service.LocationService

class PostCurrentLocationJob(
    private val service: LocationService,
    private val sendCurrentLocation: SendCurrentLocation
) {
    /**
     * Suspends until the call completes, and the caller receives no result.
     */
    suspend fun run() {
        val routesRepository = service.routesRepository
        // The post runs inside safeApiCall, and the result it returns is discarded.
        routesRepository.safeApiCall { routesRepository.postCurrentLocation(sendCurrentLocation) }
    }
}
