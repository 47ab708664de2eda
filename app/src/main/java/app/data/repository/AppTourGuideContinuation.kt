/*
 * Fetches one tour guide by id; callers must check the returned Retrofit response themselves.
 */
package app.data.repository

import retrofit2.Response
import com.evsatix.driver.data.model.response.AppTourGuideResponse

suspend fun AppTourGuideRepository.getAppTourGuide(guideId: Int): Response<AppTourGuideResponse> {
    return api.getAppTourGuide(guideId)
}
