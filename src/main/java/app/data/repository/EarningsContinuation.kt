package app.data.repository

import com.evsatix.driver.data.model.request.EarningsRequest

/** Get earnings. */
suspend fun EarningsRepository.getEarnings(request: EarningsRequest): Any? {
    // Suspends until the call finishes; errors are not caught here.
    return api.getEarnings(request)
}
