/*
 * Fetches the app version through safeApiCall. It posts Loading, then the converted result to the
 * update-status data, or an error message on any exception.
 */
package app.viewmodel

import app.data.repository.getAppVersion
import com.evsatix.driver.data.source.remote.api.Resource

suspend fun AppUpdateViewModel.viewModelLoadCoroutine() {
    try {
        _updateStatusData.postValue(Resource.Loading)
        val result = appRepository.safeApiCall { appRepository.getAppVersion() }
        _updateStatusData.postValue(result.convertResource(result))
    } catch (e: Exception) {
        _updateStatusData.postValue(Resource.Error<Any>(e.message.toString()))
    }
}
