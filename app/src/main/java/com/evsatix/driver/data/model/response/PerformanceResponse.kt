/*
 * Wraps a nullable PerformanceResponseData payload with a message string.
 */
package com.evsatix.driver.data.model.response

data class PerformanceResponse(
    val `data`: PerformanceResponseData?,
    val message: String
)
