/*
 * Pairs a non-null ForegroundData payload with a message string.
 */
package com.evsatix.driver.data.model.response

data class ForegroundJourneyResponse(
	val `data`: ForegroundData,
	val message: String
)
