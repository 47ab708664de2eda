/*
 * Holds one ChangeJourneyStatusRequest; every suspend invoke forwards it to
 * journeyApi.navigateToPickUp and returns that call's result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest

class NavigateToPickUp(private val repository: JourneyRepository, private val request: ChangeJourneyStatusRequest) {
     suspend operator fun invoke() = repository.journeyApi.navigateToPickUp(request)
}
