package app.data.repository

import com.evsatix.driver.data.model.request.ReviewRequest
import retrofit2.Response
import com.evsatix.driver.data.model.response.ReviewResponse

/** Get reviews. */
suspend fun RatingAndReviewRepository.getReviews(request: ReviewRequest): Response<ReviewResponse> {
    // The request is forwarded unchanged.
    return api.getReviews(request)
}
