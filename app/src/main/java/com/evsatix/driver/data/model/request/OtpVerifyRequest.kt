/*
 * Adds the OTP to the mobile number; userType defaults to 2, so callers may pass only mobile and
 * otp.
 */
package com.evsatix.driver.data.model.request

data class OtpVerifyRequest(
    val mobile: String,
    val userType: Int = 2,
    val otp: String
)
