/*
 * Suspending extension that forwards the accept request to journeyApi and returns its result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.AcceptJourney

suspend fun JourneyRepository.acceptJourneySuspend(request: AcceptJourney) =
    journeyApi.acceptJourney(request)
