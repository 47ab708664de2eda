/*
 * Wraps a single journeyStatus integer, the only value this request carries.
 */
package com.evsatix.driver.data.model.request

data class CancelReasonRequest(
    val journeyStatus: Int
)
