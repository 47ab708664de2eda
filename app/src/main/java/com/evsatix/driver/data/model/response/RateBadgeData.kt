/*
 * Groups badge entries with optional rating data, and badges default to an empty list.
 */
package com.evsatix.driver.data.model.response

data class RateBadgeData(
    val badgesData: List<BadgesData> = arrayListOf(),
    val ratingData: RatingData? = null,
)
