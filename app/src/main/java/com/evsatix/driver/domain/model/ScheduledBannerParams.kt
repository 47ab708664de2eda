/*
 * Holds banner inputs, where only pickupTime is required and the other fields have defaults.
 */
package com.evsatix.driver.domain.model

data class ScheduledBannerParams(
    val pickupTime: String,
    val arrivedTimeInMillis: Long = 0,
    val journeyStatus: Int = 3,
    val isDriverLate: Boolean = false
)
