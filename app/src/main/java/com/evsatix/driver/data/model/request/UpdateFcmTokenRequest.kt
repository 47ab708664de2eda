/*
 * Bundles a device's id, name, numeric OS code and token into one request body.
 */
package com.evsatix.driver.data.model.request

data class UpdateFcmTokenRequest(
    val deviceId: String,
    val deviceName: String,
    val deviceOs: Int,
    val deviceToken: String
)
