/*
 * Groups a mutable list of Review entries with a reviewsCount integer that is stored apart from
 * the list's own size.
 */
package com.evsatix.driver.data.model.response

data class ReviewData(
    val reviews: ArrayList<Review> = ArrayList(),
    val reviewsCount: Int
)
