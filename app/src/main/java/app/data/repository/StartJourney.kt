/*
 * Takes the same ChangeJourneyStatusRequest type as NavigateToPickUp; each invoke forwards it to
 * journeyApi.startJourney.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest

class StartJourney(private val repository: JourneyRepository, private val request: ChangeJourneyStatusRequest) {
     suspend operator fun invoke() = repository.journeyApi.startJourney(request)
}
