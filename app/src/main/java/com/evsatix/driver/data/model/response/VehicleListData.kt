/*
 * Groups a required refUserId with a vehicle list that defaults to null.
 */
package com.evsatix.driver.data.model.response

data class VehicleListData(
    val refUserId: String,
    val vehicles: List<VehicleData>? = null
)
