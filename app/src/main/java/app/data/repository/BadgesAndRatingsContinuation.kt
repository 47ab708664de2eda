package app.data.repository

import retrofit2.Response
import com.evsatix.driver.data.model.response.BadgesAndRatingResponse

/** Get badges and ratings. */
suspend fun RatingAndReviewRepository.getBadgesAndRatings(): Response<BadgesAndRatingResponse> {
    // Takes no request parameters.
    return api.getBadgesAndRatings()
}
