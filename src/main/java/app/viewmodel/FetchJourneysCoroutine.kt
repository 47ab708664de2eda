package app.viewmodel

// Coroutine wrapper to fetch journeys with filter and pull-to-refresh flag
class FetchJourneysCoroutine(
    private val viewModel: ContinueViewModel,
    private val pullToRefresh: Boolean,
    private val filter: String
) {
    /**
     * Passes the stored flag and filter through unchanged. It must be called from a coroutine.
     */
    suspend fun run() = viewModel.loadJourneys(pullToRefresh, filter)
}
