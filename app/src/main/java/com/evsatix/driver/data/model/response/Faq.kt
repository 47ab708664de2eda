/*
 * Pairs FAQ details and two identifiers with a values list that defaults to empty.
 */
package com.evsatix.driver.data.model.response

data class Faq(
	val details: String,
	val refConfigFaqId: RefConfigFaqId,
	val refFaqId: String,
	val values: List<QnAValue> = ArrayList()
)
