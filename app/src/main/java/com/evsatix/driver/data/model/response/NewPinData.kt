/*
 * Carries the tokens and user identity fields held in NewPinResponse's data.
 */
package com.evsatix.driver.data.model.response

data class NewPinData(
    val accessToken: String,
    val countryCode: String,
    val emailId: String,
    val mobileNumber: Long,
    val refreshToken: String,
    val userId: String,
    val userType: Int
)
