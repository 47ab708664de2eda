/*
 * Pairs a message string with a ReportIssueData, which itself carries no fields.
 */
package com.evsatix.driver.data.model.response

data class ReportIssueResponse(
    val data: ReportIssueData,
    val message: String
)
