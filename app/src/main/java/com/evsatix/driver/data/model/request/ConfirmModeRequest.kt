/*
 * Pairs a required integer setup type with a required, non-null journey id.
 */
package com.evsatix.driver.data.model.request

data class ConfirmModeRequest(
    val setupType: Int,
    val refJourneyId: String
)
