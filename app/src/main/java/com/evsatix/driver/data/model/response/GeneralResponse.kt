/*
 * Pairs a message string with a memberless GeneralData payload.
 */
package com.evsatix.driver.data.model.response

data class GeneralResponse(
	val message: String,
	val data: GeneralData
)
