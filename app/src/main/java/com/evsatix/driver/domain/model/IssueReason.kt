/*
 * Pairs a reason text with an id, and status defaults to -1 when omitted.
 */
package com.evsatix.driver.domain.model

data class IssueReason(var id: String, val reason: String, val status: Int = -1)
