/*
 * Suspending extension that forwards the completion request to journeyApi.completeJourney as
 * given.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.CompleteJourneyRequest

suspend fun JourneyRepository.completeJourneySuspend(request: CompleteJourneyRequest) =
    journeyApi.completeJourney(request)
