package com.evsatix.driver.data.model.response

/** The data of a routeLocation answer. */
data class TripData(
    val refJourneyId: String?
)
