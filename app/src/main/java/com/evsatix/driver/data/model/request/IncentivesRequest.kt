/*
 * Pages by limit and offset for one vehicle category, and none of the three has a default.
 */
package com.evsatix.driver.data.model.request

data class IncentivesRequest(
    val limit: Int,
    val offset: Int,
    val vehicleCategoryType: Int
)
