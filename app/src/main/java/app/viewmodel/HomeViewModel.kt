/*
 * Runs the driver home screen's network calls for the online/offline switch, push token
 * registration and logout, each built from session data and sent through a repository.
 * Online-status results go to resultData and logout results go to statusData, while updateToken
 * posts nothing and only logs. Values are published with postValue, so the suspend methods can run
 * off the main thread, as updateDriverStatus does on the IO dispatcher. updateToken saves the
 * token under firebase_token only on success, and driverOnlineCall later sends whatever is stored
 * there.
 */
package app.viewmodel

import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.audio.AppPrefs
import app.audio.RemoteLogger
import app.data.repository.HomeRepository
import app.data.repository.ProfileRepository
import app.data.repository.logout
import app.util.ResourceUtils
import com.evsatix.driver.data.model.request.LogoutRequest
import com.evsatix.driver.data.model.request.OnlineStatusRequest
import com.evsatix.driver.data.model.request.UpdateFcmTokenRequest
import com.evsatix.driver.data.source.remote.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class HomeViewModel(
    private val profileRepository: ProfileRepository,
    private val homeRepository: HomeRepository,
    val session: AppPrefs
) : ViewModel() {

    /**
     * Alias that returns the same AppPrefs instance as session.
     */
    val sessionPrefs: AppPrefs get() = session

    private val statusLiveData = MutableLiveData<Any?>()
    /**
     * Public view of the same LiveData object as statusLiveData, so callers can also post to it.
     */
    val statusData: MutableLiveData<Any?> = statusLiveData

    private val resultLiveData = MutableLiveData<Resource<*>>()
    val resultData = resultLiveData

    /**
     * Reads name, id, phone and vehicle type once at construction; missing string prefs become
     * empty strings.
     */
    init {
        val map = hashMapOf<String, Any>().apply {
            put("Name", session.prefs.getString("user_name", "") ?: "")
            put("Identity", session.getStringOrDefault("driver_id", ""))
            put("Phone", session.prefs.getString("phone_number", "") ?: "")
            put("VehicleType", AppConfig.toVehicleTypeName(session.getVehicleType()))
        }
        // Push the driver profile to the analytics client when one is available
        ResourceUtils.cleverTap?.pushProfile(map)
    }

    suspend fun driverOnlineCall(isDriverOnline: Boolean, remark: String) {
        resultData.postValue(Resource.Loading)
        try {
            // A missing last-known location sends a null latitude and longitude; the location is
            // read twice, once per coordinate.
            val lat = session.getLastKnownLocation()?.latitude
            val lng = session.getLastKnownLocation()?.longitude
            val refVehicleCategoryId = session.prefs.getString("refVehicleCategoryId", "") ?: ""
            // Holds the token that updateToken last saved on success, or an empty string before
            // that.
            val firebaseToken = session.prefs.getString("firebase_token", "") ?: ""

            val request = OnlineStatusRequest(isDriverOnline, remark, lat, lng, refVehicleCategoryId, firebaseToken, session.getVehicleType())
            Log.d("HomeViewModel", "driverOnlineCallRequest: $request")
            val ios = homeRepository.safeApiCall { homeRepository.setDriverOnline(request) }
            resultLiveData.postValue(ios.convertResource(ios))
        } catch (ex: Exception) {
            // Only HttpException posts an Error; any other exception is logged, and the last value
            // posted stays Loading.
            Log.e("HomeViewModel", "driverOnlineCall ${ex.message}")
            if (ex is HttpException)
                resultLiveData.postValue(Resource.Error<Any>(ex.message.toString()))
        }
    }

    suspend fun updateToken(updatedToken: String, driverId: String) {
        RemoteLogger.logInfo("HomeViewModel", "updateToken: $updatedToken", "", emptyMap())
        val deviceModel = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val request = UpdateFcmTokenRequest(driverId, deviceModel, 2, updatedToken)
        val response = homeRepository.safeApiCall {
            homeRepository.setUpdateFcmToken(request)
        }

        // Only Success stores the new token in prefs; Error, Loading and any other result are just
        // logged.
        when (val result = response.convertResource(response)) {
            is Resource.Success -> {
                RemoteLogger.logInfo("fcmToken", "Success updateToken: $updatedToken", "", emptyMap())
                session.setStringPref("firebase_token", updatedToken)
            }

            is Resource.Error -> RemoteLogger.logError("fcmToken", "Error updateToken: ${result.error}", null)
            is Resource.Loading -> Log.i("fcmToken", "Calling updateToken: $updatedToken")
            else -> RemoteLogger.logError("fcmToken", "Error unknown updateToken", null)
        }
    }

    /** Sends the online switch with the chosen vehicle ("" when none). */
    fun updateDriverStatus(isOnline: Boolean, vehicleId: String?) {
        // Runs in viewModelScope, so the call is cancelled when the ViewModel is cleared; the
        // vehicle id travels as the remark argument.
        viewModelScope.launch(Dispatchers.IO) { driverOnlineCall(isOnline, vehicleId ?: "") }
    }

    /** Logs the driver out; Loading, then the result, go to statusData. */
    suspend fun logout() {
        statusLiveData.postValue(Resource.Loading)
        val request = LogoutRequest(
            session.prefs.getString("refVehicleCategoryId", "") ?: "",
            session.getLastKnownLocation()?.latitude,
            session.getLastKnownLocation()?.longitude
        )
        // There is no try/catch here, so an exception thrown by the call reaches the caller after
        // Loading has been posted.
        val response = profileRepository.safeApiCall { profileRepository.logout(request) }
        statusLiveData.postValue(response.convertResource(response))
    }
}
