/*
 * Pairs a StatusData payload with a response message; it is not Parcelable.
 */
package com.evsatix.driver.data.model.response.journey

data class JourneyStatusResponse(
    val `data`: StatusData,
    val message: String
)
