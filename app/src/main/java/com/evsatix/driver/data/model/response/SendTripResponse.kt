/*
 * Carries TripData with a message, an integer statusCode and a success flag; the backticked name
 * is still read as data.
 */
package com.evsatix.driver.data.model.response

data class SendTripResponse(
    val `data`: TripData,
    val message: String,
    val statusCode: Int,
    val success: Boolean
)
