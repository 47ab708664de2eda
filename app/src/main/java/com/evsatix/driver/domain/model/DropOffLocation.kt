package com.evsatix.driver.domain.model

/** A journey's drop-off point; like [PickupLocation], each field may be null. */
data class DropOffLocation(val latitude: Double?, val longitude: Double?, val address: String?)
