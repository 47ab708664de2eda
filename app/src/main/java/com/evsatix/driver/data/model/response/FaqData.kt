/*
 * Keeps a count beside a Faq list; the count is not derived from the list size.
 */
package com.evsatix.driver.data.model.response

data class FaqData(
	val count: Int,
	val faqs: List<Faq> = ArrayList()
)
