/*
 * Every invoke forwards the stored RejectJourneyRequest to journeyApi.rejectJourney and returns
 * that call's result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.RejectJourneyRequest

class RejectJourney(private val repository: JourneyRepository, private val request: RejectJourneyRequest) {
    suspend operator fun invoke() = repository.journeyApi.rejectJourney(request)
}
