/*
 * Bundles a mobile number, country code and numeric user type into one request.
 */
package com.evsatix.driver.data.model.request

data class UpdateOtpSendRequest(
    val mobile: String,
    val countryCode: String,
    val userType: Int
)
