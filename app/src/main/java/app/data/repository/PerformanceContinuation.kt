package app.data.repository

import com.evsatix.driver.data.model.request.PerformanceRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.PerformanceResponse

/** Performance details API call. */
suspend fun PerformanceRepository.getPerformance(request: PerformanceRequest): Response<PerformanceResponse> {
    // Request is forwarded unchanged.
    return api.getPerformance(request)
}
