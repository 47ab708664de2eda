/*
 * Mutable vehicle record with nullable details, where isSelected starts false and
 * refVehicleCategoryId defaults to an empty string instead of null.
 */
package com.evsatix.driver.domain.model

data class Vehicle(
    var vehicleId: String?,
    var color: String?,
    var modelName: String?,
    var registration: String?,
    var number: String?,
    var isSelected: Boolean = false,
    val refVehicleCategoryId: String? = ""
)
