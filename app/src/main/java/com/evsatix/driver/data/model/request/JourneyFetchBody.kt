/*
 * Flags whether upcoming journeys are wanted, alongside a limit and an offset for paging.
 */
package com.evsatix.driver.data.model.request

data class JourneyFetchBody(
    val isUpcoming: Boolean,
    val limit: Int,
    val offset: Int
)
