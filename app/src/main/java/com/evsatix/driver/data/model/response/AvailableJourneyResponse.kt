/*
 * Pairs a message with a single JourneyData object.
 */
package com.evsatix.driver.data.model.response

data class AvailableJourneyResponse(
    val data: JourneyData,
    val message: String
)
