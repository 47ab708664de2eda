/*
 * Holds a mobile number as a Long beside a separate countryCode string; a Long keeps no leading
 * zeros.
 */
package com.evsatix.driver.data.model.request

data class CheckAccountRequest(
    var mobileNumber: Long,
    var countryCode: String
)
