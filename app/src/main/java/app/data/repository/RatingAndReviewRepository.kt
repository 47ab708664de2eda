/*
 * Exposes RatingAndReviewApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.RatingAndReviewApi

class RatingAndReviewRepository(val ratingAndReviewApi: RatingAndReviewApi) : BaseSafeApiCall<RatingAndReviewApi>(ratingAndReviewApi)
