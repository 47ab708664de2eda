/*
 * Every field has a default, so it can be built with no arguments; rating starts at 0.0.
 */
package com.evsatix.driver.data.model.response

data class ForegroundData(
	val rating: Double = 0.0,
	val refJourneyId: String? = null,
	val userUid: String? = null,
	val isOnline: Boolean? = null,
	val `refUserId`: String? = null
)
