/*
 * Fetches journey details only when the ID is neither null nor empty.
 */
package app.viewmodel

suspend fun JourneyViewModel.getJourneyDetails(journeyId: String?) {
    if (!journeyId.isNullOrEmpty()) fetchJourneyDetails(journeyId)
}
