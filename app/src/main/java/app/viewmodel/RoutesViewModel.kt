/*
 * Looks up the distance between two places through the routes API and posts its text to LiveData.
 * Callers such as FetchDistanceCoroutine suspend on fetchDistance, and observers read
 * distanceResult, which returns the same object as distanceLiveData. The view model owns its scope
 * and cancels it when cleared.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.DriverApiHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class RoutesViewModel(val repository: DriverApiHolder, private val preferences: AppPrefs) : BaseDataViewModel() {


    private val viewModelJob = SupervisorJob()
    private val viewModelScope = CoroutineScope(viewModelJob + Dispatchers.Main)



    val distanceLiveData = MutableLiveData<String>()

    val distanceResult: MutableLiveData<String> get() = distanceLiveData

    suspend fun fetchDistance(origin: String, destination: String) {
        try {
            val response = repository.routesApi.getDistance(origin = origin, destination = destination)
            val text = if (response.isSuccessful)
                // Takes the text of the first leg of the first route; any missing link gives null.
                response.body()?.let { it.routes?.firstOrNull()?.legs?.firstOrNull()?.distance?.text }
            else null
            // Null and blank text both become the fallback, so an empty routes list posts "0 m
            // away".
            distanceLiveData.postValue((if (!text.isNullOrBlank()) text else null) ?: "0 m away")
        } catch (e: Exception) {
            Log.e("RoutesViewModel", "fetchDistance " + e.message, e)
            distanceLiveData.postValue("0 m away")
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
