/*
 * Carries a journey id with optional position and vehicle category, defaulting to zero
 * coordinates, an empty id and type 1.
 */
package com.evsatix.driver.data.model.request

data class RejectJourneyRequest(
    val refJourneyId: String?,
    var latitude:Double? = 0.0,
    var longitude:Double? =0.0,
    var refVehicleCategoryId:String? ="",
    var vehicleCategoryType:Int=1

)
