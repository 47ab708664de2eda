/*
 * Status and text value of one configured issue, identified by its id.
 */
package com.evsatix.driver.data.model.response

data class ConfigIssue(
    val refConfigIssueId: String,
    val status: Int,
    val value: String
)
