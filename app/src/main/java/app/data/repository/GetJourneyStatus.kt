/*
 * Shares JourneyDetailRequest with GetJourneyDetails, but each invoke forwards it to
 * journeyApi.getJourneyStatus instead.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.JourneyDetailRequest

class GetJourneyStatus(private val repository: JourneyRepository, private val request: JourneyDetailRequest) {
     suspend operator fun invoke() = repository.journeyApi.getJourneyStatus(request)
}
