/*
 * Holds a cancellation reason with its id, a description and the journey reference; only location
 * and the coordinates may be null.
 */
package com.evsatix.driver.data.model.request

data class CancelJourneyRequest(
    val description: String,
    val location: String?,
    val latitude: Double?,
    val longitude: Double?,
    val reason: String,
    val reasonId: String,
    val refJourneyId: String,
    var vehicleCategoryType: Int = 1
)
