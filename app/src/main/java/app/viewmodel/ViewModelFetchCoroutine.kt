/*
 * Fetches server time through safeApiCall. It posts Loading, then the converted response to the
 * update-check data, or an error with the exception message.
 */
package app.viewmodel

import app.data.repository.getServerTime
import com.evsatix.driver.data.source.remote.api.Resource

suspend fun AppUpdateViewModel.viewModelFetchCoroutine() {
    try {
        _updateCheckData.postValue(Resource.Loading)
        val response = appRepository.safeApiCall { appRepository.getServerTime() }
        _updateCheckData.postValue(response.convertResource(response))
    } catch (e: Exception) {
        _updateCheckData.postValue(Resource.Error<Any>(e.message.toString()))
    }
}
