/*
 * Holds the journey status with pickup, two stops and drop-off, each of which may be null.
 */
package com.evsatix.driver.domain.model

data class MapUpdateUiModel(
    val journeyStatus: Int,
    val pickupLocation: PickupLocation?,
    val stopOne: StopOne?,
    val stopTwo: StopTwo?,
    val dropOffLocation: DropOffLocation?
)
