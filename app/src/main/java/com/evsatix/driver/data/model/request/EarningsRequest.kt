/*
 * Holds a start and an end date as strings, and either may be null.
 */
package com.evsatix.driver.data.model.request

data class EarningsRequest(
    val endDate: String?,
    val startDate: String?
)
