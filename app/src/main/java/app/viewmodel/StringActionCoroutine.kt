/*
 * Fetches the journey status for the given ID without any checks.
 */
package app.viewmodel

suspend fun JourneyViewModel.getJourneyStatus(journeyId: String) {
    fetchJourneyStatus(journeyId)
}
