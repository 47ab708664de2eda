/*
 * Mutable review record whose id defaults to 0, while the text, date and rating must always be
 * given.
 */
package com.evsatix.driver.domain.model

data class ReviewUiModel (
	var id : Int = 0,
	var reviewString : String,
	var date : String,
	var rating : Int
)
