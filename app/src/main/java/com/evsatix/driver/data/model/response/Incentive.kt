/*
 * Holds description, image and title strings plus an integer vehicle category type.
 */
package com.evsatix.driver.data.model.response

data class Incentive(
	val description: String,
	val image: String,
	val title: String,
	val vehicleCategoryType: Int
)
