/*
 * Pairs a message with a list of tour entries, which defaults to empty.
 */
package com.evsatix.driver.data.model.response

data class AppTourGuideResponse(
    val data: List<AppTourData> = emptyList(),
    val message: String
)
