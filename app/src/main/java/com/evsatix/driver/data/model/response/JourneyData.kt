/*
 * Holds an integer journey status and an optional reference journey id.
 */
package com.evsatix.driver.data.model.response

data class JourneyData(
    val journeyStatus: Int,
    val refJourneyId: String?
)
