/*
 * Wraps the constructor's page and page size into a ReviewRequest and passes it to
 * RatingViewModel.fetchReviews on every invocation.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.ReviewRequest

/**
 * App-layer action for reviews screen.
 */
class FetchReviewsAction(
    private val viewModel: RatingViewModel,
    private val page: Int,
    private val pageSize: Int,
) {

    suspend operator fun invoke() {
        val request = ReviewRequest(page, pageSize)
        viewModel.fetchReviews(request)
    }
}
