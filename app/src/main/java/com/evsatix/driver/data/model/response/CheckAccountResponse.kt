/*
 * Pairs a message with the AccountData returned for an account check.
 */
package com.evsatix.driver.data.model.response

data class CheckAccountResponse(
    val data: AccountData,
    val message: String
)
