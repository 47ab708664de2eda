/*
 * Keeps one JourneyDetailRequest; repeated invokes send that identical request to
 * journeyApi.getJourneyDetails and return its result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.JourneyDetailRequest

class GetJourneyDetails(private val repository: JourneyRepository, private val request: JourneyDetailRequest) {
    suspend operator fun invoke() = repository.journeyApi.getJourneyDetails(request)
}
