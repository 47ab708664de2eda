/*
 * Wraps a ReviewData payload together with a message string.
 */
package com.evsatix.driver.data.model.response

data class ReviewResponse(
    val data: ReviewData,
    val message: String
)
