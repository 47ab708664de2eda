/*
 * Wraps one journey completion request so run hands it to JourneyViewModel.completeJourney.
 */
package app.viewmodel

import com.evsatix.driver.data.model.request.CompleteJourneyRequest

class CompleteJourneyCoroutine(private val viewModel: JourneyViewModel, private val request: CompleteJourneyRequest) {
    suspend fun run() {
        viewModel.completeJourney(request)
    }
}
