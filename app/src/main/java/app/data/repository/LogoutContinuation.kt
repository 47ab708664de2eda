/*
 * Adds a logout extension to ProfileRepository that hands the request to profileApi and returns
 * the Retrofit response.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.LogoutRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.JourneyGeneralResponse

/**
 * Non-2xx statuses come back inside the Response, while network failures throw to the caller.
 */
suspend fun ProfileRepository.logout(request: LogoutRequest): Response<JourneyGeneralResponse> {
    // Request goes to profileApi unchanged.
    return profileApi.logout(request)
}
