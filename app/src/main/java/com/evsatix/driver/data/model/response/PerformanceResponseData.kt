/*
 * Holds earnings, online hours as text and nested performance data, each optional and null by
 * default.
 */
package com.evsatix.driver.data.model.response

data class PerformanceResponseData(
    val earnings: Double? = null,
    val onlineHours: String? = null,
    val performanceData: PerformanceData? = null,
)
