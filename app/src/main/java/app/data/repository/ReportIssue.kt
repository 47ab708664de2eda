/*
 * Every invoke forwards the stored ReportIssueRequest to journeyApi.reportIssue and returns that
 * call's result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.ReportIssueRequest

class ReportIssue(private val repository: JourneyRepository, private val request: ReportIssueRequest) {
    suspend operator fun invoke() = repository.journeyApi.reportIssue(request)
}
