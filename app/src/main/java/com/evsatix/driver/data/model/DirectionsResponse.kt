/*
 * Mirrors a directions response: a list of routes, each with legs, each leg giving distance and
 * duration as text plus a numeric value. Every field is nullable, so absent keys simply stay null.
 */
package com.evsatix.driver.data.model

data class DirectionsResponse(
    val routes: List<Route>?,
    val status: String?
) {
    data class Route(
        val legs: List<Leg>?
    ) {
        /**
         * These nested Distance and Duration types are separate from the top-level ones of the
         * same name.
         */
        data class Leg(
            val distance: Distance?,
            val duration: Duration?,
        ) {
            data class Distance(
                val text: String?,
                val value: Int?
            )

            data class Duration(
                val text: String?,
                val value: Int?
            )

            data class Location(
                val lat: Double?,
                val lng: Double?
            )
        }
    }
}
