/*
 * Pairs a LatLng location with an integer index and a place identifier.
 */
package com.evsatix.driver.data.model.response.snapstoroad

data class SnappedPoint(
    val location: LatLng,
    val originalIndex: Int,
    val placeId: String
)
