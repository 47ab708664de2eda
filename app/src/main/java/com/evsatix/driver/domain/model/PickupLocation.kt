/*
 * Immutable location whose latitude, longitude and address may each be null.
 */
package com.evsatix.driver.domain.model

data class PickupLocation(val latitude: Double?, val longitude: Double?, val address: String?)
