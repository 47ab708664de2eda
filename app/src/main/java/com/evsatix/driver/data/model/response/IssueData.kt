/*
 * Holds ConfigIssue items, empty by default, next to a separately stored count.
 */
package com.evsatix.driver.data.model.response

data class IssueData(
	val configIssues: List<ConfigIssue> = ArrayList(),
	val count: Int
)
