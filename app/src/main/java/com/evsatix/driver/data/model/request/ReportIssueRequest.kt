/*
 * Pairs a journey id and optional status with an issue id and required notes.
 */
package com.evsatix.driver.data.model.request

data class ReportIssueRequest(
        val journeyStatus: Int?,
        val notes: String,
        val refConfigIssueId: String,
        val refJourneyId: String
)
