/*
 * Carries a message with an optional EventData payload, null by default.
 */
package com.evsatix.driver.data.model.response

data class JourneyGeneralResponse(
    val message: String,
    val data: EventData? = null,
)
