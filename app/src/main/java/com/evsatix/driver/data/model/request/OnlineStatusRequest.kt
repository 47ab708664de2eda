/*
 * Carries the online flag and an integer category type, both required; vehicle, coordinates,
 * category ID and device token may each be null.
 */
package com.evsatix.driver.data.model.request

data class OnlineStatusRequest(
    val isOnline: Boolean,
    val refVehicleId: String?,
    val currentLatitude: Double?,
    val currentLongitude: Double?,
    val refVehicleCategoryId: String?,
    val deviceToken: String?,
    val vehicleCategoryType: Int
)
