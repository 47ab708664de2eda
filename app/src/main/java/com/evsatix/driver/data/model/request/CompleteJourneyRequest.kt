/*
 * Bundles drop-off text, nullable coordinates and a journey id; the mutable vehicle category
 * defaults to 1.
 */
package com.evsatix.driver.data.model.request

data class CompleteJourneyRequest(
    var dropoffLocation: String?,
    val latitude: Double?,
    val longitude: Double?,
    val refJourneyId: String?,
    var vehicleCategoryType: Int = 1
)
