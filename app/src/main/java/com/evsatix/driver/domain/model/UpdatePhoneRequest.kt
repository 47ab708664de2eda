/*
 * Carries a name together with the old and new mobile numbers for a phone update.
 */
package com.evsatix.driver.domain.model

data class UpdatePhoneRequest(
    val name: String,
    val oldMobileNumber: String,
    val mobileNumber: String
)
