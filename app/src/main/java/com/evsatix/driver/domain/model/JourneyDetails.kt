/*
 * Holds one journey's record: amount, payment and cancellation state, pickup and drop coordinates,
 * addresses and times, distance and duration as text, fare items, add-ons and customer.
 */
package com.evsatix.driver.domain.model

/**
 * Both lists default to a new empty list for each instance and may contain null entries.
 */
data class JourneyDetails(
     var journeyId: String,
     var amount: Double,
     var paymentStatus: String?,
     var isCancelled: Boolean,
     var isCancelledByYou: Boolean,
     var fareList: MutableList<FareItem?> = mutableListOf(),
     var endDate: String,
     var endTime: String,
     var pickupLatitude: Double,
     var pickupLongitude: Double,
     var dropLatitude: Double,
     var dropLongitude: Double,
     var totalDistance: String,
     var totalDuration: String,
     var pickupAddress: String,
     var pickupTime: String,
     var dropAddress: String,
     var dropTime: String,
     var addOnsListUiModel: MutableList<AddOnUiModel?> = mutableListOf(),
     var customer: Customer,
)
