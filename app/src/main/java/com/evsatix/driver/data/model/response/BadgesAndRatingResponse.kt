/*
 * Pairs a message with a single RateBadgeData object for badges and rating.
 */
package com.evsatix.driver.data.model.response

data class BadgesAndRatingResponse(
    val data: RateBadgeData,
    val message: String
)
