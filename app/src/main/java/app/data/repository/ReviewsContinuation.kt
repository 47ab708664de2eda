package app.data.repository

import com.evsatix.driver.data.model.request.ReviewRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.ReviewResponse

/** Get reviews. */
suspend fun RatingAndReviewRepository.getReviews(request: ReviewRequest): Response<ReviewResponse> {
    // Result is untyped Any?; callers cast it to the expected shape.
    return api.getReviews(request)
}
