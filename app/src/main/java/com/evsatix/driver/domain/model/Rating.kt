/*
 * Mutable record of a star count, an Int total and a Double percentage.
 */
package com.evsatix.driver.domain.model

data class Rating(
	var ratingStar: Int,
	var totalValue: Int,
	var percentage: Double
)
