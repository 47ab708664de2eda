package app.data.repository

import com.evsatix.driver.data.model.request.PerformanceRequest

/** Performance details API call. */
suspend fun PerformanceRepository.getPerformance(request: PerformanceRequest): Any? {
    // Request is forwarded unchanged; callers must cast the untyped result.
    return api.getPerformance(request)
}
