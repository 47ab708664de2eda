/*
 * Gets a status-change request from the view model, then sends it for this journey.
 */
package app.viewmodel

class ChangeJourneyStatusCoroutine(private val viewModel: JourneyViewModel, private val journeyId: String) {
    suspend fun run() {

        val request = viewModel.buildChangeStatusRequest()

        viewModel.changeJourneyStatus(journeyId, request)
    }
}
