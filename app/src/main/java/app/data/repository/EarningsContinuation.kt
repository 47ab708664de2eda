/*
 * Forwards an EarningsRequest to api; non-2xx replies come back inside the Response rather than as
 * exceptions.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.EarningsRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.EarningsResponse

/** Get earnings. */
suspend fun EarningsRepository.getEarnings(request: EarningsRequest): Response<EarningsResponse> {
    return api.getEarnings(request)
}
