/*
 * Sends a SendCurrentLocation payload through locationApi, which postTripRouteLocation also uses,
 * and returns the Retrofit response without inspecting its body.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.SendCurrentLocation
import retrofit2.Response
import com.evsatix.driver.data.model.response.SendLocationResponse

/** Post current location. */
suspend fun DriverApiHolder.postCurrentLocation(
    sendCurrentLocation: SendCurrentLocation,
): Response<SendLocationResponse> {
    return locationApi.postCurrentLocation(sendCurrentLocation)
}
