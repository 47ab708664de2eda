/*
 * Suspending extension that passes the issue request to journeyApi.fetchIssues unchanged.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.IssueRequest

suspend fun JourneyRepository.fetchIssuesSuspend(request: IssueRequest) =
    journeyApi.fetchIssues(request)
