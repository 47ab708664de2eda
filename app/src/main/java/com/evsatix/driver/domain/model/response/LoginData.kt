/*
 * Holds login results: two tokens plus optional driver and vehicle details.
 */
package com.evsatix.driver.domain.model.response

import com.evsatix.driver.data.model.response.VehicleData

/**
 * Only the two tokens are non-null; currentVehicle reuses the data layer's VehicleData type.
 */
data class LoginData(
    val accessToken: String,
    val refreshToken: String,
    val mobileNumber: String? = null,
    val name: String?,
    val isOnline: Boolean?,
    val userProfile: String?,
    val currentVehicle: VehicleData? = null,
    val meterId: String? = null,
    val userUid: String? = null,
    val refUserId: String? = null,
)
