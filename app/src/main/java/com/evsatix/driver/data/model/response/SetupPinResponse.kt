/*
 * Wraps PinData together with a message string and a success flag.
 */
package com.evsatix.driver.data.model.response

data class SetupPinResponse(
    val data: PinData,
    val message: String,
    val success: Boolean
)
