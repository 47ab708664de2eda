/*
 * Holds one corner of a bounding box as latitude and longitude.
 */
package com.evsatix.driver.data.model.response.routes

data class Southwest(
    val lat: Double,
    val lng: Double
)
