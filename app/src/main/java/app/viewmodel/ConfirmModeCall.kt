/*
 * Sends a confirm-modes setup request for the journey currently selected in JourneyViewModel and
 * reports the outcome through that view model's _journeyStatusCode LiveData. Observers of that one
 * LiveData see Loading, then either the converted API result or an Error built from the exception
 * message.
 */
package app.viewmodel

import android.util.Log
import app.audio.ConfirmModeParams
import app.data.repository.confirmModesSetupSuspend
import com.evsatix.driver.data.model.request.ConfirmModeRequest
import com.evsatix.driver.data.source.remote.api.Resource

class ConfirmModeCall(
    private val journeyViewModel: JourneyViewModel,
    private val confirmRequest: ConfirmModeParams,
) {
    /**
     * Loading is posted before the request is built, so any later failure starts from Loading.
     */
    suspend operator fun invoke() {
        try {
            journeyViewModel._journeyStatusCode.postValue(Resource.Loading)
            // Parameters come from the ConfirmModeParams fixed at construction, while the journey
            // id is read from the view model each time invoke runs.
            val request = ConfirmModeRequest(
                confirmRequest.parameters,
                journeyViewModel.getSelectedJourneyId()
            )
            journeyViewModel.remoteDataSource.safeApiCall { journeyViewModel.remoteDataSource.confirmModesSetupSuspend(request) }
                .let { repo ->
                    val resource = repo
                    val updatedRepo = resource.convertResource(resource)
                    journeyViewModel._journeyStatusCode.postValue(updatedRepo)
                }
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "confirm modes setup ${e.message}")
            // Every exception type ends here, not only HTTP ones; a null message is posted as the
            // text "null".
            journeyViewModel._journeyStatusCode.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }
}
