/*
 * Pairs a mobile number and country code with an otp; userType defaults to 2.
 */
package com.evsatix.driver.data.model.request

data class UpdateOtpVerifyRequest(
    val mobile: String,
    val countryCode: String,
    val userType: Int = 2,
    val otp: String
)
