/*
 * Couples a non-null FaqData payload with a message string.
 */
package com.evsatix.driver.data.model.response

data class FaqResponse(
	val `data`: FaqData,
	val message: String
)
