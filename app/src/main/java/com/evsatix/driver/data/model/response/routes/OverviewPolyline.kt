/*
 * Holds a route's whole overview path as one points string.
 */
package com.evsatix.driver.data.model.response.routes

data class OverviewPolyline(
    val points: String
)
