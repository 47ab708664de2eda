package app.viewmodel

/**
 * App-layer action for rating and badges screen.
 */
class FetchRatingAndBadgesAction(
    private val viewModel: RatingViewModel,
) {

    /**
     * Results arrive through the view model's LiveData, not a return value.
     */
    suspend operator fun invoke() {
        viewModel.fetchRatingAndBadges()
    }
}
