package app.data.repository

import com.evsatix.driver.data.model.request.SendTripEndRoute
import retrofit2.Response
import com.evsatix.driver.data.model.response.SendTripResponse

/** Post trip route location. */
suspend fun DriverApiHolder.postTripRouteLocation(sendTripEndRoute: SendTripEndRoute): Response<SendTripResponse> {
    // Shares locationApi with postCurrentLocation.
    return locationApi.postTripRouteLocation(sendTripEndRoute)
}
