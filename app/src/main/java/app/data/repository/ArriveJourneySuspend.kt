/*
 * Suspending extension that passes the arrival status request to journeyApi.arriveJourney
 * unchanged.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest

suspend fun JourneyRepository.arriveJourneySuspend(request: ChangeJourneyStatusRequest) =
    journeyApi.arriveJourney(request)
