/*
 * Describes one drop address: coordinates, address parts, estimated time and distance as text, and
 * a drop status that defaults to JOURNEY_STARTED with an empty id.
 */
package com.evsatix.driver.domain.model

import app.audio.AppConstants

data class AddressDetails (
        var addressNo: String? = null,
        var latitude: Double,
        var longitude: Double,
        var address1: String,
        var address2: String? = null,
        var street: String? = null,
        var area: String? =null,
        var city: String? =null,
        var estimatedTime: String,
        var estimatedDistance: String,
        var dropStatus : AppConstants = AppConstants.JOURNEY_STARTED,
        var id : String = ""
)
