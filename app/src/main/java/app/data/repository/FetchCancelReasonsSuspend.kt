/*
 * Suspending extension that forwards the cancel-reason request to journeyApi and returns its
 * result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.CancelReasonRequest

suspend fun JourneyRepository.fetchCancelReasonsSuspend(request: CancelReasonRequest) =
    journeyApi.fetchCancelReasons(request)
