/*
 * Holds a start position as a latitude and longitude pair.
 */
package com.evsatix.driver.data.model.response.routes

data class StartLocation(
    val lat: Double,
    val lng: Double
)
