/*
 * Pairs an integer rating with a nullable journey ID; the rating's range is not checked here.
 */
package com.evsatix.driver.data.model.request

data class RateCustomerRequest(
    val rating: Int,
    val refJourneyId: String?
)
