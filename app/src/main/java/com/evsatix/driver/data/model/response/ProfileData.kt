/*
 * Wraps a message string with profile details that may be null.
 */
package com.evsatix.driver.data.model.response

data class ProfileData(
    val data: ProfileDetails?,
    val message: String
)
