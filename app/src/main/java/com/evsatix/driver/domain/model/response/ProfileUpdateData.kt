/*
 * Non-null profile fields carried by UpdatePhoneResponse; mobileNumber is a Long and userType an
 * Int.
 */
package com.evsatix.driver.domain.model.response

data class ProfileUpdateData(
    val countryCode: String,
    val emailId: String,
    val mobileNumber: Long,
    val name: String,
    val referralCode: String,
    val userType: Int
)
