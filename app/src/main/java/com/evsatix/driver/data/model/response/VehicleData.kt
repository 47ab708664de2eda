/*
 * Holds one vehicle's details; every field is nullable and defaults to null, so any may be absent.
 */
package com.evsatix.driver.data.model.response

data class VehicleData(
    val brandName: String? = null,
    val color: String? = null,
    val licenseNumber: String? = null,
    val manufacturingYear: Int? = null,
    val modelName: String? = null,
    val refVehicleCategoryId: String? = null,
    val refVehicleId: String? = null
)
