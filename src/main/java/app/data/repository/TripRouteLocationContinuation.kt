package app.data.repository

import com.evsatix.driver.data.model.request.SendTripEndRoute

/** Post trip route location. */
suspend fun DriverApiHolder.postTripRouteLocation(sendTripEndRoute: SendTripEndRoute): Any? {
    // Shares locationApi with postCurrentLocation; the result is returned untyped.
    return locationApi.postTripRouteLocation(sendTripEndRoute)
}
