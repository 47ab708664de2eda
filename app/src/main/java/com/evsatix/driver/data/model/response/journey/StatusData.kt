package com.evsatix.driver.data.model.response.journey

/** The data of a journey/status answer. */
data class StatusData(
    val journeyStatus: Int
)
