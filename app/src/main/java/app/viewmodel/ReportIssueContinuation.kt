/*
 * Builds a ReportIssueRequest from the chosen payload and comment and passes it to
 * JourneyViewModel.reportIssue.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.ReportIssueRequest

internal class ReportIssueContinuation(
        private val viewModel: JourneyViewModel,
        private val id: Int?,
        private val selectedPayload: Pair<String, String>,
        private val comment: String
) {
    suspend operator fun invoke() {
        // The pair's first and second values fill the second and third constructor slots in that
        // order. The id may be null and is passed through unchanged.
        val reportIssueRequest = ReportIssueRequest(
                id,
                selectedPayload.first,
                selectedPayload.second,
                comment
        )
        viewModel.reportIssue(reportIssueRequest)
    }
}
