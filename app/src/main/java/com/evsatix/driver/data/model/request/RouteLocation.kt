/*
 * Immutable latitude and longitude pair; both values are required and non-null.
 */
package com.evsatix.driver.data.model.request

data class RouteLocation(
    val latitude: Double,
    val longitude: Double
)
