/*
 * Mutable summary holding an Int count, a String total value and a list of Rating entries.
 */
package com.evsatix.driver.domain.model

import java.util.ArrayList

data class RatingDetails(
	var totalRatings : Int,
	var totalRatingValue : String,
	var ratings : ArrayList<Rating>
)
