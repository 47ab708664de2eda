/*
 * Holds one stop's latitude, longitude and address, and any of them may be null.
 */
package com.evsatix.driver.domain.model

data class StopOne(
    val latitude: Double?,
    val longitude: Double?,
    val address: String?
)
