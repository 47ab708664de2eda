/*
 * Request body pairing a Loc geometry with the refUserId string.
 */
package com.evsatix.driver.data.model.routes

data class RoutesPostRequest(
    val loc: Loc,
    val refUserId: String
)
