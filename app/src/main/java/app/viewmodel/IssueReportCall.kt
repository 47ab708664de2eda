/*
 * Suspending callable that asks the journey view model to fetch issues using a fixed request with
 * a default filter.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.Filter
import com.evsatix.driver.data.model.request.IssueRequest

class IssueReportCall(
    private val journeyViewModel: JourneyViewModel,
) {
    suspend operator fun invoke() {
        val request = IssueRequest(Filter(), 10, 0)
        journeyViewModel.fetchIssues(request)
    }
}
