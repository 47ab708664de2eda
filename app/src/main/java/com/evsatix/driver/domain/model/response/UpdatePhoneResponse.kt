/*
 * Pairs ProfileUpdateData with a message; unlike LoginResponse, it has no status flag.
 */
package com.evsatix.driver.domain.model.response

data class UpdatePhoneResponse(
    val data: ProfileUpdateData,
    val message: String
)
