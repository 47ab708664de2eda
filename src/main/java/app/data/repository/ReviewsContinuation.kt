package app.data.repository

import com.evsatix.driver.data.model.request.ReviewRequest

/** Get reviews. */
suspend fun RatingAndReviewRepository.getReviews(request: ReviewRequest): Any? {
    // Result is untyped Any?; callers cast it to the expected shape.
    return api.getReviews(request)
}
