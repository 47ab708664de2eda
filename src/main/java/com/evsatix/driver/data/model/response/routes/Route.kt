/*
 * Holds one route's bounds, legs, overview path and summary, keeping warnings and waypoint order
 * as untyped lists.
 */
package com.evsatix.driver.data.model.response.routes

data class Route(
    val bounds: Bounds,
    val copyrights: String,
    val legs: List<Leg>,
    val overview_polyline: OverviewPolyline,
    val summary: String,
    val warnings: List<Any>,
    val waypoint_order: List<Any>
)
