/*
 * Immutable value holder for a vehicle's make, model, year, colour, plate and two reference ids.
 */
package com.evsatix.driver.data.model.response

data class CurrentVehicle(
    val brandName: String,
    val color: Int,
    val licenseNumber: String,
    val manufacturingYear: Int,
    val modelName: String,
    val refVehicleCategoryId: String,
    val refVehicleId: String
)
