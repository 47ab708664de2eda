/*
 * Mutable aggregate bundling one RatingDetails with java.util.ArrayList badge and review lists.
 */
package com.evsatix.driver.domain.model

import java.util.ArrayList

data class RatingAndReviewResponse(
	var ratingDetails : RatingDetails,
	var badgeList : ArrayList<Badge>,
	var reviewList : ArrayList<ReviewUiModel>
)
