/*
 * Switches the driver online or offline on the server and stores the related local state.
 * updateOnlineStatus starts sendOnlineStatus on the IO dispatcher. sendOnlineStatus posts Loading,
 * builds an OnlineStatusRequest from the saved location and stored preferences, then posts the
 * converted response or an Error to onlineStatus. saveCurrentLocation must run before the request
 * if coordinates are to be sent.
 */
package com.evsatix.driver.presentation.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.evsatix.driver.data.model.request.OnlineStatusRequest
import com.evsatix.driver.data.source.remote.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.OnlineStatusRepository
import util.AppLogger
import util.SharedPreferencesUtil

class MeterDetailsViewModel(
    private val repository: OnlineStatusRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseViewModel() {

    private val onlineStatusResult = MutableLiveData<Resource<Any>>()
    val onlineStatus: LiveData<Resource<Any>> get() = onlineStatusResult

    /**
     * Writes the same flag through setOnline and under the "is_logged_in" key.
     */
    fun saveOnlineState(isOnline: Boolean) {
        sharedPreferencesUtil.setOnline(isOnline)
        sharedPreferencesUtil.putBoolean(
            "is_logged_in",
            isOnline
        )
    }

    fun saveCurrentLocation(currentLocation: Location) {
        sharedPreferencesUtil.lastLocation = currentLocation
    }

    /**
     * The default vehicle id is read from preferences at each call and is "" when none is saved.
     */
    fun updateOnlineStatus(
        isOnline: Boolean,
        vehicleId: String = sharedPreferencesUtil.getString(
            "selected_vehicle_id",
            ""
        )
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendOnlineStatus(isOnline, vehicleId)
        }
    }

    private suspend fun sendOnlineStatus(isOnline: Boolean, vehicleId: String) {
        // postValue keeps only the latest pending value, so an observer may never see Loading if
        // the result arrives first.
        onlineStatusResult.postValue(Resource.Loading)
        try {
            // If no location has been saved, both coordinates are sent as null.
            val driverOnlineCallRequest = OnlineStatusRequest(
                isOnline = isOnline,
                selectedVehicleId = vehicleId,
                currentLatitude = sharedPreferencesUtil.lastLocation?.latitude,
                currentLongitude = sharedPreferencesUtil.lastLocation?.longitude,
                refVehicleCategoryId = sharedPreferencesUtil.getString(
                    "refVehicleCategoryId",
                    ""
                ),
                firebaseToken = sharedPreferencesUtil.getString(
                    "firebase_token",
                    ""
                ),
                vehicleCategoryType = sharedPreferencesUtil.vehicleCategoryType
            )

            AppLogger.debug(TAG, "driverOnlineCallRequest: $driverOnlineCallRequest")

            val res = repository.setOnlineStatus(driverOnlineCallRequest)
            onlineStatusResult.postValue(res.convertResource(res))
        } catch (e: Exception) {
            AppLogger.error(TAG, "driverOnlineCall ${e.message}")
            onlineStatusResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    companion object {

        private val TAG: String = MeterDetailsViewModel::class.java.simpleName

    }
}
