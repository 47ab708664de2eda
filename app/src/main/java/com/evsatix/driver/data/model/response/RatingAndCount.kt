/*
 * Holds an integer value with its count and percent, all required.
 */
package com.evsatix.driver.data.model.response

data class RatingAndCount(
    val count: Int,
    val percent: Double,
    val value: Int
)
