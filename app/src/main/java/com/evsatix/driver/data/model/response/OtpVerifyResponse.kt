/*
 * Same shape as OtpSendResponse: OtpData payload, message and success flag.
 */
package com.evsatix.driver.data.model.response

data class OtpVerifyResponse(
    val otpData: OtpData,
    val message: String,
    val success: Boolean
)
