@file:JvmName("CompleteJourneyResponseKt")

package com.evsatix.driver.data.model.response

import com.evsatix.driver.data.model.CompleteJourneyEventData

/**
 * Numbers become strings via toString, e.g. totalFare 12.5 gives "12.5"; totalTime fills
 * waitingTime.
 */
fun CompleteJourneyData.toEvent() : CompleteJourneyEventData {
    return CompleteJourneyEventData(
        refJourneyId = refJourneyId,
        totalFare = totalFare.toString(),
        paymentMode = paymentMode.toString(),
        distance = totalDistance.toString(),
        waitingTime = totalTime.toString(),
        message =  customerName
    )
}
