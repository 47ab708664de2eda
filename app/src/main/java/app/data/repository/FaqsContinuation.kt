/*
 * Passes the FAQ request straight to api and returns the Retrofit response to the caller unread.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.FaqRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.FaqResponse

/** Get FAQs. */
suspend fun FaqRepository.getFaqs(request: FaqRequest): Response<FaqResponse> {
    return api.getFaqs(request)
}
