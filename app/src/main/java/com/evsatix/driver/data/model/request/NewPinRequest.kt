/*
 * Pairs a country code and new PIN with a mobile number stored as Long, so leading zeros are not
 * kept.
 */
package com.evsatix.driver.data.model.request

data class NewPinRequest(
    val countryCode: String,
    val mobileNumber: Long,
    val newPinPassword : String
)
