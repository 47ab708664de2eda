/*
 * Invoking fetches cancel reasons from the journey view model with the constructor's limit.
 */
package app.viewmodel

class JourneyLoadCall(
    private val journeyViewModel: JourneyViewModel,
    private val limit: Int,
) {
    suspend operator fun invoke() {
        journeyViewModel.fetchCancelReasons(limit)
    }
}
