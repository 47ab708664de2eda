/*
 * Earnings summary whose extras and netFare maps keep key insertion order and default to empty.
 */
package com.evsatix.driver.data.model.response

data class EarningsData(
    val extras: LinkedHashMap<String, Double> = linkedMapOf(),
    val netFare: LinkedHashMap<String, Double> = linkedMapOf(),
    val tips: Double,
    val totalFare: Double,
    val totalJourneys: Int
)
