/*
 * Rejects a journey through JourneyViewModel's remote data source and posts the converted response
 * to _cancelJourneyResult.
 */
package app.viewmodel

import android.util.Log
import app.data.repository.RejectJourney
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import com.evsatix.driver.data.source.remote.api.Resource
import retrofit2.HttpException

internal class RejectJourneyContinuation(
        private val request: RejectJourneyRequest,
        private val viewModel: JourneyViewModel
) {
    suspend operator fun invoke() {
        try {
            // Mutates the caller's request object, stamping the stored vehicle type onto it before
            // sending.
            request.vehicleCategoryType = viewModel.sharedPreferencesUtil.getVehicleType()
            val response = viewModel.remoteDataSource.safeApiCall({
                RejectJourney(viewModel.remoteDataSource, request)()
            })
            viewModel._cancelJourneyResult.postValue(response.convertResource(response))
        } catch (e: Exception) {
            Log.e("JourneyViewModel","rejectJourney ${e.message}")
            // Every failure is logged, but only an HttpException posts an Error to observers of
            // _cancelJourneyResult.
            when (e) {
                is HttpException -> {
                    viewModel._cancelJourneyResult.postValue(Resource.Error<Any>(e.message.toString()))
                }
            }
        }
    }
}
