/*
 * Suspending extension that hands the cancel request to journeyApi and returns its reply.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.CancelJourneyRequest

suspend fun JourneyRepository.cancelJourneySuspend(request: CancelJourneyRequest) =
    journeyApi.cancelJourney(request)
