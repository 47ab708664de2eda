/*
 * Holds the path of a single step as one points string.
 */
package com.evsatix.driver.data.model.response.routes

data class Polyline(
    val points: String
)
