/*
 * Holds access and refresh tokens alongside user identity and contact fields, all non-null and
 * without defaults.
 */
package com.evsatix.driver.data.model.response

data class PinData(
	val accessToken: String,
	val countryCode: String,
	val emailId: String,
	val mobileNumber: Long,
	val refreshToken: String,
	val userId: String,
	val userType: Int
)
