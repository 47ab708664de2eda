package com.evsatix.driver.data.model.request

/**
 * Request to set up a PIN for the given mobile number.
 */
data class SetupPinRequest(
    val countryCode: String,
    val mobileNumber: Long,
    val pinPassword: String
)
