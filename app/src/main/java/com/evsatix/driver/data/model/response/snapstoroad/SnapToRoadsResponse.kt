/*
 * Top-level response body holding the list of snapped points, possibly empty.
 */
package com.evsatix.driver.data.model.response.snapstoroad

data class SnapToRoadsResponse(
    val snappedPoints: List<SnappedPoint>
)
