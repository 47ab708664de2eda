/*
 * Converts a completed-journey response into the event data model through a single top-level
 * extension function.
 */
@file:JvmName("CompleteJourneyResponseKt")

package com.evsatix.driver.data.model.response

import com.evsatix.driver.data.model.CompleteJourneyEventData

/**
 * Numbers become strings via toString, e.g. totalFare 12.5 gives "12.5".
 */
fun CompleteJourneyData.toEvent() : CompleteJourneyEventData {
    // The journey id and customer name pass through unchanged, and the other four fields are
    // turned into strings with toString.
    return CompleteJourneyEventData(
        refJourneyId = refJourneyId,
        totalFare = totalFare.toString(),
        paymentMode = paymentMode.toString(),
        totalDistance = totalDistance.toString(),
        totalTime = totalTime.toString(),
        customerName =  customerName
    )
}
