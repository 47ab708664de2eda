/*
 * Pairs a readable distance text with its numeric value, both nullable.
 */
package com.evsatix.driver.data.model

data class Distance(
    val text: String?,
    val value: Int?
)
