package com.evsatix.driver.data.model.response

/** The server clock, under response.data. */
data class TimeResponse(
    val data: Data
) {
    data class Data(val epochTimeInMiliSec: Long)
}
