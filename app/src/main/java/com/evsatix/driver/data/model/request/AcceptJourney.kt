/*
 * Holds coordinates, a location string, and journey and vehicle references, all nullable;
 * vehicleCategoryType defaults to 1.
 */
package com.evsatix.driver.data.model.request

data class AcceptJourney(
    val latitude: Double?,
    var location: String?,
    val longitude: Double?,
    val refJourneyId: String?,
    val refVehicleId: String?,
    var vehicleCategoryType: Int = 1
)
