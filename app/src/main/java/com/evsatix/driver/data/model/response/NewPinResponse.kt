/*
 * Wraps NewPinData with a server message and a success flag.
 */
package com.evsatix.driver.data.model.response

data class NewPinResponse(
    val `data`: NewPinData,
    val message: String,
    val success: Boolean
)
