/*
 * Groups one user's account details, including access and refresh tokens and the current vehicle.
 */
package com.evsatix.driver.data.model.response

/**
 * Only userUid and setupPin are nullable, so callers must handle their absence.
 */
data class AccountData(
    val accessToken: String,
    val countryCode: String,
    val currentVehicle: CurrentVehicle,
    val emailId: String,
    val flag: Int,
    val isOnline: Boolean,
    val mobileNumber: Long,
    val name: String,
    val referralCode: String,
    val refreshToken: String,
    val userId: String,
    val userProfile: String,
    val userType: Int,
    val userUid: String?,
    val setupPin: Boolean?
)
