/*
 * Carries a filter and a vehicle category, paging twenty items from offset zero by default.
 */
package com.evsatix.driver.data.model.request

data class FaqRequest(
    val filter: Filter,
    val limit: Int = 20,
    val offset: Int = 0,
    val vehicleCategoryType: Int
)
