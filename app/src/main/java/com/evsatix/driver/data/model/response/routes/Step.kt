/*
 * Holds one step of a route leg: distance, duration, instruction text, maneuver, travel mode and
 * path, with start and end positions typed as the aliased Leg.Location.
 */
package com.evsatix.driver.data.model.response.routes

import com.evsatix.driver.data.model.DirectionsResponse.Route.Leg.Location as GeneralLocation
import com.evsatix.driver.data.model.Distance
import com.evsatix.driver.data.model.Duration

data class Step(
    val distance: Distance,
    val duration: Duration,
    val end_location: GeneralLocation,
    val html_instructions: String,
    val maneuver: String,
    val polyline: Polyline,
    val start_location: GeneralLocation,
    val travel_mode: String
)
