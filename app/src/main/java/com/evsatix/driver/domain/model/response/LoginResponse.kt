/*
 * Wraps LoginData with a message and a boolean status flag.
 */
package com.evsatix.driver.domain.model.response

data class LoginResponse(
    val data: LoginData,
    val message: String,
    val status: Boolean
)
