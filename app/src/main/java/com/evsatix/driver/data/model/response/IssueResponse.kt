/*
 * Pairs a message string with a required IssueData payload.
 */
package com.evsatix.driver.data.model.response

data class IssueResponse(
    val data: IssueData,
    val message: String
)
