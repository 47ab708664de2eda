/*
 * Holds one review's text, an integer value, and a pickup time kept as a plain string.
 */
package com.evsatix.driver.data.model.response

data class Review(
    val pickupTime: String,
    val review: String,
    val value: Int
)
