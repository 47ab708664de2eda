package app.viewmodel

import android.util.Log
import app.audio.ConfirmModeParams
import app.data.repository.ConfirmModesSetupSuspend
import com.evsatix.driver.data.model.request.ConfirmModeRequest
import com.evsatix.driver.data.source.remote.api.Resource
import retrofit2.HttpException

class ConfirmModeCall(
    private val journeyViewModel: JourneyViewModel,
    private val confirmRequest: ConfirmModeParams,
) {
    /**
     * Loading is posted before the request is built, so any later failure starts from Loading.
     */
    suspend operator fun invoke() {
        try {
            journeyViewModel.journeyStatusCode.postValue(Resource.Loading)
            val request = ConfirmModeRequest(
                parameters = confirmRequest.parameters,
                tripId = journeyViewModel.getSelectedJourneyId()
            )
            // The untyped result is cast to Resource<*>; a failed cast lands in the catch below.
            journeyViewModel.remoteDataSource.safeApiCall { ConfirmModesSetupSuspend(request) }
                .let { repo ->
                    val resource = repo as Resource<*>
                    val updatedRepo = resource.convertResource(resource)
                    journeyViewModel.journeyStatusCode.postValue(updatedRepo)
                }
        } catch (e: Exception) {
            Log.e("JourneyViewModel", "confirm modes setup ${e.message}")
            // Only HttpException posts an Error; other exceptions are just logged and
            // journeyStatusCode keeps Loading.
            if (e is HttpException) {
                journeyViewModel.journeyStatusCode.postValue(Resource.Error(e.message.toString()))
            }
        }
    }
}
