/*
 * Couples a non-null IncentiveData payload with a message string.
 */
package com.evsatix.driver.data.model.response

data class IncentivesResponse(
	val `data`: IncentiveData,
	val message: String
)
