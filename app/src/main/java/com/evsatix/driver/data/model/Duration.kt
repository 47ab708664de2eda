/*
 * Pairs a readable duration text with its numeric value, both nullable.
 */
package com.evsatix.driver.data.model

data class Duration(
    val text: String?,
    val value: Int?
)
