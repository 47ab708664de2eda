/*
 * Read-only card data holding a journey reference and pickup location, with an optional pickup
 * time and time to reach.
 */
package com.evsatix.driver.domain.model

data class JourneyCardUiModel(
    val refJourneyId: String,
    val pickupAt: String?,
    val pickupLocation: String,
    val timeToReach: String?
)
