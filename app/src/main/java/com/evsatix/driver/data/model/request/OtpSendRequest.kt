/*
 * Pairs a mobile number string with an integer user type; neither has a default.
 */
package com.evsatix.driver.data.model.request

data class OtpSendRequest(
    val mobile: String,
    val userType: Int
)
