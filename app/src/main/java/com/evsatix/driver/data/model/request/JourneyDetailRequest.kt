/*
 * Wraps a single journey id, which may be null at construction.
 */
package com.evsatix.driver.data.model.request

data class JourneyDetailRequest(
    val refJourneyId: String?
)
