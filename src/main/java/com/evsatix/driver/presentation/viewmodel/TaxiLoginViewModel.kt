/*
 * Drives driver login and stores the session data that follows it. login starts an IO coroutine
 * that builds a LoginRequest from the device id, a freshly fetched push token, the stored old
 * token and the user type, sends it through the repository, and posts Loading and then either the
 * converted response or an Error on result. The save methods write tokens, driver id, profile and
 * the selected vehicle into SharedPreferencesUtil for later reads.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c5.AppLogger
import c5.SharedPreferencesUtil
import c5.TokenProvider
import com.google.gson.Gson
import com.evsatix.driver.data.model.response.VehicleData
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.LoginRequest
import f4.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BaseViewModel

class TaxiLoginViewModel(
    private val repository: LoginRepository,
    val sharedPreferencesUtil: SharedPreferencesUtil,
) : BaseViewModel() {

    /**
     * Only this class posts states; observers get the read-only result view.
     */
    private val mutableResult = MutableLiveData<Resource<Any?>>()
    val result: LiveData<Resource<Any?>> get() = mutableResult

    private suspend fun performSafeLogin(androidId: String?) {
        AppLogger.log(
            EnterPinViewModel.TAG,
            "firebase token : ${sharedPreferencesUtil.getString("firebase_token", "")}"
        )
        // postValue is used because this runs on Dispatchers.IO, and observers see Loading before
        // the network call starts.
        mutableResult.postValue(Resource.Loading)
        try {
            val firebaseToken = TokenProvider.get().token()
            // The token stored earlier under "firebase_token" is sent as the old token next to the
            // newly fetched one.
            val oldFcmToken = sharedPreferencesUtil.getString("firebase_token", "")
            val userType = sharedPreferencesUtil.getUserType()

            val requestData = LoginRequest(
                deviceUdid = androidId,
                fcmToken = firebaseToken, // here you need firebase cloud message token
                deviceType = 2,
                oldFcmToken = oldFcmToken,
                accountType = userType,
                driverUUID = androidId,
            )
            AppLogger.log(EnterPinViewModel.TAG, "safeLoginCall: $requestData")
            val response =
                repository.authenticate(requestData)
            // The repository response turns itself into a Resource through its own convertResource
            // before it is posted.
            mutableResult.postValue(response.convertResource(response))
        } catch (e: Exception) {
            AppLogger.logError(
                EnterPinViewModel.TAG, "safeLoginCall ${e.message}"
            )
            // Every exception replaces the Loading posted above with an Error.
            mutableResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    fun login(androidId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            performSafeLogin(androidId)
        }
    }

    fun saveAccessTokens(accessToken: String, refreshToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Clearing comes first and both steps run in order in one coroutine, so the new pair
            // is written after the old tokens are removed.
            sharedPreferencesUtil.clearAccessTokens()
            sharedPreferencesUtil.saveTokens(accessToken, refreshToken)
            AppLogger.log("API Call", "saveAccessTokens: tokens saved")
        }
    }

    fun saveDriverId(driverId: String) {
        // This write runs on the caller's thread, unlike saveAccessTokens.
        sharedPreferencesUtil.putString("driver_id", driverId)
    }

    fun saveUserProfile(name: String, imageUrl : String) {
        sharedPreferencesUtil.putString("user_name", name)
        sharedPreferencesUtil.putString("user_image", imageUrl)
    }
    fun saveSelectedVehicle(data: VehicleData?) {
        // A null vehicle leaves every stored vehicle key as it was.
        data?.let {
            val gson = Gson()
            val json = gson.toJson(it)
            sharedPreferencesUtil.putString("selected_vehicle", json)
            // Also save just the selected vehicle ID for easier access
            it.refVehicleId?.let { vehicleId ->
                sharedPreferencesUtil.putString("selected_vehicle_id", vehicleId)
            }
            // Also save just the selected vehicle category ID for easier access
            it.refVehicleCategoryId?.let { categoryId ->
                sharedPreferencesUtil.putString("refVehicleCategoryId", categoryId)
            }
        }
    }
}
