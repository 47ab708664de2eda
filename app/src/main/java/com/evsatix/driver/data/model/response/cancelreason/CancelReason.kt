/*
 * Holds the text and identifier of one cancellation reason from a response.
 */
package com.evsatix.driver.data.model.response.cancelreason

data class CancelReason(
    val reason: String,
    val reasonId: String
)
