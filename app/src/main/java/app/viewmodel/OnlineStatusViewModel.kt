/*
 * Sends the driver's online status to the server and exposes the outcome as LiveData. goOnline
 * reads the selected vehicle id and launches setOnlineStatus on the IO dispatcher. That method
 * posts Loading, builds the request from the last known location, stored preferences and vehicle
 * type, and calls the repository through safeApiCall. It then posts the converted result.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.HomeRepository
import com.evsatix.driver.data.model.request.OnlineStatusRequest
import com.evsatix.driver.data.source.remote.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class OnlineStatusViewModel(
    private val repository: HomeRepository,
    val session: AppPrefs
) : BaseDataViewModel(){
    private val onlineStatus = MutableLiveData<Resource<Any?>>()
    val onlineStatusData: LiveData<Resource<Any?>> get() = onlineStatus

    private suspend fun setOnlineStatus(isOnline: Boolean, refDriverVehicleId: String) {
        // postValue is used instead of value because this runs on the IO dispatcher, off the main
        // thread.
        onlineStatus.postValue(Resource.Loading)

        try {
            val latitude = session.getLastKnownLocation()?.latitude
            val longitude = session.getLastKnownLocation()?.longitude
            // A missing preference falls back to an empty string, so the request never gets null
            // here.
            val id=session.prefs.getString("refVehicleCategoryId", "") ?: ""
            val fbToken :String= session.prefs.getString("firebase_token", "") ?: ""
            val type = session.getVehicleType()

            val driverOnlineCallRequest = OnlineStatusRequest(isOnline, refDriverVehicleId, latitude, longitude, id, fbToken, type)
            Log.d("MeterDetailsViewModel", "driverOnlineCallRequest: $driverOnlineCallRequest")
            val resource = repository.safeApiCall { repository.setDriverOnline(driverOnlineCallRequest) }
            val productResource: Resource<Any?> = resource.convertResource(resource)
            onlineStatus.postValue(productResource)
        } catch (e: Exception) {
            Log.d("MeterDetailsViewModel", "driverOnlineCall " + e.message)
            // Only HTTP failures publish an Error; any other exception is only logged, so Loading
            // stays the last posted value.
            if (e is HttpException) {
                onlineStatus.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    fun goOnline() {
        // The id is read before launching, so the coroutine uses the value stored at call time.
        val ids=session.prefs.getString("selected_vehicle_id", "") ?: ""
        viewModelScope.launch(Dispatchers.IO) {
            setOnlineStatus(true, ids)
        }
    }
}
