/*
 * Mutable record of a header, image resource id and nullable value; isNegative defaults to false.
 */
package com.evsatix.driver.domain.model

data class PerformanceUiModel(
	var itemId: Int,
	var header: String,
	var imageResId: Int,
	var value: String?,
	var isNegative: Boolean = false
)
