/*
 * Pairs a TimeResponse with an integer status instead of a message or success flag.
 */
package com.evsatix.driver.data.model.response

data class ServerTimeResponse(
    val response: TimeResponse,
    val status: Int
)
