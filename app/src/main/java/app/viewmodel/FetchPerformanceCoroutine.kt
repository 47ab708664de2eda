package app.viewmodel

import com.evsatix.driver.data.model.request.PerformanceRequest

// Coroutine wrapper to fetch performance data for a given request
class FetchPerformanceCoroutine(
    private val viewModel: PerformanceViewModel,
    private val request: PerformanceRequest
) {
    /**
     * Passes the stored request through unchanged. It must be called from a coroutine.
     */
    suspend fun run() = viewModel.fetchPerformances(request)
}
