/*
 * Same fields as AcceptJourney, except refVehicleId is non-null here, so every caller must supply
 * it.
 */
package com.evsatix.driver.data.model.request

data class ChangeJourneyStatusRequest(
    val latitude: Double?,
    var location: String?,
    val longitude: Double?,
    val refJourneyId: String?,
    val refVehicleId: String,
    var vehicleCategoryType: Int = 1
)
