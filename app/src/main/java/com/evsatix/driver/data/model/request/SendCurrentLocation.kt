/*
 * Location fix tied to a vehicle category id; only the two timestamps may be null, and accuracy,
 * speed and bearing are strings.
 */
package com.evsatix.driver.data.model.request

data class SendCurrentLocation(
    val latitude: Double,
    val longitude: Double,
    val refVehicleCategoryId: String,
    val locationGetTime: String?,
    val locationCallbackTime: String?,
    val accuracy: String,
    val altitude: Double,
    val speed: String,
    val bearing: String
)
