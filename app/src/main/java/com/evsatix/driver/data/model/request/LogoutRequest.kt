/*
 * Holds a vehicle category ID and the last known coordinates, either of which may be null.
 */
package com.evsatix.driver.data.model.request

data class LogoutRequest(
    val refVehicleCategoryId: String,
    val currentLatitude: Double?,
    val currentLongitude: Double?
)
