/*
 * Holds only a message string and no payload.
 */
package com.evsatix.driver.data.model.response

data class SendLocationResponse(
    val message: String
)
