/*
 * Fetches the distance and travel time between two places, stores them in RouteInfoStore and
 * publishes the outcome through result. It also sends a trip's end route, whose reply is only
 * logged. Both calls run on the IO dispatcher inside a private scope that lives until onCleared.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evsatix.driver.data.model.request.SendTripEndRoute
import com.evsatix.driver.data.repository.RoutesRepository
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.base.BaseViewModel
import com.evsatix.driver.utils.AppLogger
import com.evsatix.driver.utils.RouteInfoStore
import com.evsatix.driver.utils.SharedPreferencesUtil
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoutesViewModel(
    private val routesRepository: RoutesRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseViewModel() {
    /**
     * With a SupervisorJob, a failed child coroutine does not cancel the scope or its other
     * children, so later loads can still run.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    private val mutableResult = MutableLiveData<Resource<*>>()
    val result: LiveData<Resource<*>>
        get() = mutableResult

    /**
     * Reads whatever value getInt returns from preferences on each access; nothing is cached here.
     */
    val preferenceInt: Int
        get() = sharedPreferencesUtil.getInt()

    fun loadDistance(origin: String?, destination: String?) {
        scope.launch(Dispatchers.IO) {
            // If either place is null the coroutine ends without posting, so observers of result
            // see no change at all.
            if (origin != null && destination != null) {
                fetchDistance(origin,destination)
            }
        }
    }

    private suspend fun fetchDistance(origin: String, destination: String) {
        try {
            val response = routesRepository.getDistanceMatrix(origin, destination)
            if (response.isSuccessful) {
                // Only the first row's first element is read; a null body or empty rows or
                // elements leaves distance null, and that null is still stored.
                val distance = response.body()?.rows?.firstOrNull()?.elements?.firstOrNull()?.distance
                RouteInfoStore.setDistance(distance)
                val duration = response.body()?.rows?.firstOrNull()?.elements?.firstOrNull()?.duration
                RouteInfoStore.setDuration(duration)
                AppLogger.logInfo(TAG, "fetchDistance ${response.body()?.rows?.toTypedArray()?.contentToString()}")

                withContext(Dispatchers.Main) {
                    // Success carries the whole response body, not just the distance and duration
                    // saved above.
                    mutableResult.postValue(Resource.Success(response.body()))
                }
            } else {
                withContext(Dispatchers.Main) {
                    mutableResult.postValue(Resource.Error(response.message()))
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, "fetchDistance ${e.message}")
            withContext(Dispatchers.Main) {
                mutableResult.postValue(Resource.Error("Network error"))
            }
        }
    }

    fun postTripRoute(locations: SendTripEndRoute){
        AppLogger.logInfo("Location Updates", "postLocations: $locations")
        scope.launch(Dispatchers.IO) {
            try {
                val result = routesRepository.postTripEndRoute(locations)
                // The converted result is only logged; nothing is posted to result, so the UI is
                // never told whether the route was sent.
                val response = result.convertResource(result)
                AppLogger.logInfo("Post Trip Response", response.toString())
            } catch (e: Exception) {
                AppLogger.logError(tag(),"postTripRoute ${e.message}")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops any fetch or post still running once the view model is
        // cleared.
        scope.cancel()
    }

    companion object {
        fun tag(): String = TAG
        private val TAG: String = RoutesViewModel::class.java.simpleName
    }

}
