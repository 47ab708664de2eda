/*
 * Holds an integer journey status and a payment type that may be null.
 */
package com.evsatix.driver.data.model.response

data class EventData(
    val journeyStatus: Int,
    val paymentType: Int?
)
