/*
 * Holds one coordinate pair as a latitude and a longitude value.
 */
package com.evsatix.driver.data.model.response.snapstoroad

data class LatLng(
    val latitude: Double,
    val longitude: Double
)
