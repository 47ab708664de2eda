/*
 * Combines the property-less Filter with a required limit and offset for paging.
 */
package com.evsatix.driver.data.model.request

data class IssueRequest(
    val filter: Filter,
    val limit: Int,
    val offset: Int
)
