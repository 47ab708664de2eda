/*
 * Holds a distance lookup reply: address lists, a grid of rows and a status string.
 */
package com.evsatix.driver.data.model

data class DistanceResponse(
    val destination_addresses: List<String>,
    val origin_addresses: List<String>,
    val rows: List<Row>,
    val status: String
)
