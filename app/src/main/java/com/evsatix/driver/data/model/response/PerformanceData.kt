/*
 * Performance figures; percentages and counts arrive as strings, and rating defaults to 0.0.
 */
package com.evsatix.driver.data.model.response

data class PerformanceData(
    val acceptancePercent: String? = null,
    val completionPercent: String? = null,
    val rating: Double?=0.0,
    val totalJourneyCount: String? = null
)
