/*
 * Has the same nullable latitude, longitude and address shape as StopOne, but as a separate type.
 */
package com.evsatix.driver.domain.model

data class StopTwo(
    val latitude: Double?,
    val longitude: Double?,
    val address: String?
)
