/*
 * Wraps an earnings payload that may be null alongside a required message string.
 */
package com.evsatix.driver.data.model.response

data class EarningsResponse(
    val data: EarningsData?,
    val message: String
)
