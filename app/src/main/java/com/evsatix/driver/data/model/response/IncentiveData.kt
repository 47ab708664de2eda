/*
 * Keeps a count beside an Incentive list; unlike FaqData, the list has no default.
 */
package com.evsatix.driver.data.model.response

data class IncentiveData(
	val count: Int,
	val incentives: List<Incentive>
)
