/*
 * Wraps a VehicleListData payload with a message; neither field is nullable.
 */
package com.evsatix.driver.data.model.response

data class VehicleListResponse(
    val data: VehicleListData,
    val message: String
)
