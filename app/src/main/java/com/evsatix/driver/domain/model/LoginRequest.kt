/*
 * Login payload where only deviceToken and mobileDeviceId must be passed, though mobileDeviceId
 * may be null.
 */
package com.evsatix.driver.domain.model

data class LoginRequest(
    val countryCode: String? = null,
    val deviceId: String? = null,
    val deviceName: String? = null,
    val deviceOs: Int = 2,
    val deviceToken: String,
    val mobileNumber: Long? = null,
    val pinPassword: String? = null,
    val vehicleCategoryType: Int = 1,
    val mobileDeviceId: String?,
)
