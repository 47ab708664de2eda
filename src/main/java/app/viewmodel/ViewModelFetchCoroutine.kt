package app.viewmodel

import com.evsatix.driver.data.source.remote.api.Resource

suspend fun AppUpdateViewModel.viewModelFetchCoroutine() {
    try {
        // Observers get Loading, then the server time or an Error with the exception message.
        _updateCheckData.postValue(Resource.Loading)
        val response = appRepository.getServerTime()
        _updateCheckData.postValue(response.convertResource())
    } catch (e: Exception) {
        _updateCheckData.postValue(Resource.Error(e.message.toString()))
    }
}
