/*
 * Carries an OtpData payload with a server message and success flag.
 */
package com.evsatix.driver.data.model.response

data class OtpSendResponse(
    val otpData: OtpData,
    val message: String,
    val success: Boolean
)
