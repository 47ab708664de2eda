/*
 * Top-level routes reply, holding geocoded waypoints, candidate routes and a status string.
 */
package com.evsatix.driver.data.model.response.routes

data class RoutesResponse(
    val geocoded_waypoints: List<GeocodedWaypoint>,
    val routes: List<Route>,
    val status: String
)
