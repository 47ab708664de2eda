/*
 * Holds an average rating, a total, and a list of RatingAndCount entries that defaults to empty.
 */
package com.evsatix.driver.data.model.response

data class RatingData(
    val averageRating: Double,
    val ratingAndCount: List<RatingAndCount> = ArrayList(),
    val totalRating: Int
)
