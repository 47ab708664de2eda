/*
 * Loads the driver profile for DriverProfileViewModel. It posts Loading first, then the converted
 * result, or an Error carrying the exception message if the call throws.
 */
package app.viewmodel

import android.util.Log
import app.data.repository.getProfile
import com.evsatix.driver.data.source.remote.api.Resource

internal class DriverProfileContinuation(
        private val viewModel: DriverProfileViewModel
) {
    suspend operator fun invoke() {
        try {
            viewModel._profileState.postValue(Resource.Loading)
            val result = viewModel.profileRepository.safeApiCall({
                viewModel.profileRepository.getProfile()
            })
            viewModel._profileState.postValue(result.convertResource(result))
        } catch (e: Exception) {
            Log.e("DriverProfileViewModel","getDriverProfile ${e.message}")
            viewModel._profileState.postValue(Resource.Error<Any>(e.message.toString()))
        }
    }
}
