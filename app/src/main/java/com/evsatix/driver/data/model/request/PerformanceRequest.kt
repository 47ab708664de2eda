/*
 * Holds optional date strings; endDate comes first, so positional calls must pass the end before
 * the start.
 */
package com.evsatix.driver.data.model.request

data class PerformanceRequest(
    val endDate: String?,
    val startDate: String?
)
