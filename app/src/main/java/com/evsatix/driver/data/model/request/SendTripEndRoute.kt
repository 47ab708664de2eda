/*
 * Same fix fields as SendCurrentLocation, but keyed by a journey id instead of a vehicle category
 * id.
 */
package com.evsatix.driver.data.model.request

data class SendTripEndRoute(
    val latitude: Double,
    val longitude: Double,
    val refJourneyId: String,
    val locationGetTime: String?,
    val locationCallbackTime: String?,
    val accuracy: String,
    val altitude: Double,
    val speed: String,
    val bearing: String
)
