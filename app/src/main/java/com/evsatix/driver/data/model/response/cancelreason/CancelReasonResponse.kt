/*
 * Wraps the cancellation reason data together with the message that came with it.
 */
package com.evsatix.driver.data.model.response.cancelreason

data class CancelReasonResponse(
    val data: CancelReasonData,
    val message: String
)
