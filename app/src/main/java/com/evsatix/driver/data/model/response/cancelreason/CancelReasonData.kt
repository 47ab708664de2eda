/*
 * Groups the list of cancellation reasons with an access token, a count and a flag.
 */
package com.evsatix.driver.data.model.response.cancelreason

data class CancelReasonData(
    val accessToken: String,
    val cancelReason: List<CancelReason>,
    val count: Int,
    val flag: Int
)
