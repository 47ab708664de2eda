/*
 * Wraps one journey cancellation request so run hands it to JourneyViewModel.cancelJourney.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.CancelJourneyRequest

class CancelJourneyCoroutine(private val viewModel: JourneyViewModel, private val request: CancelJourneyRequest) {
    suspend fun run() {
        viewModel.cancelJourney(request)
    }
}
