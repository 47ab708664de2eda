/*
 * Drives the driver home screen's network actions and local state. Going online, fetching upcoming
 * journeys and logging out each run in viewModelScope on Dispatchers.IO. Each one posts
 * Resource.Loading to its own LiveData, then posts the repository response passed through
 * convertResource, or Resource.Error if anything throws. The other members read and write
 * SharedPreferencesUtil directly for user info, driver id, permission flags and the selected
 * vehicle. The vehicle is kept as JSON under "selected_vehicle", and its id is kept separately
 * under "selected_vehicle_id", which is the value goOnline sends by default.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c5.AppLogger
import c5.SharedPreferencesUtil
import c5.StringProvider
import com.google.gson.Gson
import com.evsatix.driver.data.model.request.JourneyFetchBody
import com.evsatix.driver.data.model.request.LogoutRequest
import com.evsatix.driver.data.model.request.OnlineStatusRequest
import com.evsatix.driver.data.model.response.VehicleData
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.NavigationItemModel
import com.evsatix.driver.domain.model.Vehicle
import d4.R
import f4.JourneyRepository
import f4.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    private val profileRepository: ProfileRepository,
    private val homeRepository: JourneyRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : ViewModel() {

    /**
     * Each private MutableLiveData is written only through postValue, which works from the IO
     * threads these coroutines run on. Because postValue keeps only the latest pending value, a
     * fast response can replace Loading before observers see it.
     */
    private val logoutResult = MutableLiveData<Resource<*>>()
    val logoutLiveData: LiveData<Resource<*>> = logoutResult
    private val onlineStatusResult = MutableLiveData<Resource<*>>()
    val onlineStatusLiveData: LiveData<Resource<*>> = onlineStatusResult
    private val journeysResult = MutableLiveData<Resource<*>>()
    val journeysLiveData: LiveData<Resource<*>> = journeysResult

    private suspend fun driverOnlineCall(isOnline: Boolean, selectedVehicleId: String) {
        // Loading is posted first; any exception later replaces it with Error.
        onlineStatusResult.postValue(Resource.Loading)
        try {
            // Location, category id, token and saved int are read from preferences when the call
            // runs, so they reflect whatever was stored last. A missing last location sends null
            // latitude and longitude.
            val requestBody = OnlineStatusRequest(
                isOnline,
                selectedVehicleId,
                sharedPreferencesUtil.getLastLocation()?.latitude,
                sharedPreferencesUtil.getLastLocation()?.longitude,
                sharedPreferencesUtil.getString("refVehicleCategoryId", ""),
                sharedPreferencesUtil.getString("firebase_token", ""),
                sharedPreferencesUtil.getSavedInt()
            )
            AppLogger.logApiCall(TAG, "driverOnlineCallRequest: $requestBody")
            val response = homeRepository.setOnlineStatus(requestBody)
            onlineStatusResult.postValue(response.convertResource(response))
        } catch (exception: Exception) {
            AppLogger.logError(TAG, "driverOnlineCall ${exception.message}")
            // exception.message can be null, and then toString yields the text "null" as the error
            // message.
            onlineStatusResult.postValue(Resource.Error(exception.message.toString()))
        }
    }

    private suspend fun fetchUpcomingJourneys() {
        journeysResult.postValue(Resource.Loading)
        try {
            // The body is fixed: status true, page 0 and 20 records. Every refresh asks for the
            // same first page.
            val body = JourneyFetchBody(
                status = true,
                totalRecords = 20,
                page = 0
            )
            val response = homeRepository.fetchJourneys(body)
            journeysResult.postValue(response.convertResource(response))
        } catch (exception: Exception) {
            AppLogger.logError(TAG, "fetchUpcomingJourneys ${exception.message}")
            journeysResult.postValue(Resource.Error(exception.message.toString()))
        }
    }


    /**
     * The default id is read from preferences on each call that omits it, so it follows the last
     * saveSelectedVehicleId. The function returns at once, and the outcome arrives on
     * onlineStatusLiveData.
     */
    fun goOnline(isOnline: Boolean, selectedVehicleId: String = sharedPreferencesUtil.getString("selected_vehicle_id", "")) {
        viewModelScope.launch(Dispatchers.IO) {
            driverOnlineCall(isOnline, selectedVehicleId)
        }
    }

    fun clearPreferences() {
        viewModelScope.launch(Dispatchers.IO) {
            // Clearing runs asynchronously with no completion signal, so reads made right after
            // this call can still see old values.
            sharedPreferencesUtil.clearPreferences()
        }
    }

    fun refreshJourneys() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchUpcomingJourneys()
        }
    }

    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            logoutResult.postValue(Resource.Loading)
            try {
                val requestBody = LogoutRequest(
                    sharedPreferencesUtil.getString("refVehicleCategoryId", ""),
                    sharedPreferencesUtil.getLastLocation()?.latitude,
                    sharedPreferencesUtil.getLastLocation()?.longitude,

                )
                val response = profileRepository.logout(requestBody)
                logoutResult.postValue(response.convertResource(response))
            } catch (exception: Exception) {
                // tag returns the same value as TAG. The failure is also recorded through
                // logApiCall.
                AppLogger.logError(tag, "logout ${exception.message}")
                AppLogger.logApiCall("API Call", "logout: ${exception.message}")
                logoutResult.postValue(Resource.Error(exception.message.toString()))
            }
        }
    }

    // User name, image and current rating
    val userInfo: Triple<String, String, String>
        get() = Triple(
            sharedPreferencesUtil.getString("user_name", ""),
            sharedPreferencesUtil.getString("user_image", ""),
            sharedPreferencesUtil.getString("current_rating", "0.0")
        )

    /**
     * Builds a new list of nine entries in fixed order on every call. Labels are resolved through
     * StringProvider each time.
     */
    fun getNavigationItems(): MutableList<NavigationItemModel> {
        val navItems = ArrayList<NavigationItemModel>()
        navItems.add(
            NavigationItemModel(
                StringProvider.getString(R.string.vehicles),
                R.drawable.ic_car1
            )
        )
        navItems.add(
            NavigationItemModel(
                StringProvider.getString(R.string.trips),
                R.drawable.ic_recent_orders
            )
        )
        navItems.add(NavigationItemModel(StringProvider.getString(R.string.earnings), R.drawable.ic_earnings))
        navItems.add(
            NavigationItemModel(
                StringProvider.getString(R.string.refer),
                R.drawable.ic_share
            )
        )
        navItems.add(
            NavigationItemModel(
                StringProvider.getString(R.string.payment_methods),
                R.drawable.ic_payment
            )
        )
        navItems.add(
            NavigationItemModel(
                StringProvider.getString(R.string.profile),
                R.drawable.ic_profile
            )
        )
        navItems.add(NavigationItemModel(StringProvider.getString(R.string.rate_us), R.drawable.ic_star))
        navItems.add(
            NavigationItemModel(
                StringProvider.getString(R.string.invite_friends),
                R.drawable.ic_invite
            )
        )
        // The logout entry is given 0 in place of a drawable id.
        navItems.add(NavigationItemModel(StringProvider.getString(R.string.logout), 0))
        return navItems
    }

    /**
     * The stored JSON is parsed on every read. After clearSelectedVehicle stores an empty string,
     * Gson returns null here, so callers must handle a missing vehicle.
     */
    val selectedVehicle: VehicleData?
        get() {
            val selectedVehicleString =
                sharedPreferencesUtil.getString(
                    "selected_vehicle",
                    ""
                )
            return Gson().fromJson(selectedVehicleString, VehicleData::class.java)
        }

    val driverId: String
        get() =  sharedPreferencesUtil.getString("driver_id", "")

    fun setOnline(online: Boolean) {
        sharedPreferencesUtil.setOnline(online)
    }

    fun getSavedInt() = sharedPreferencesUtil.getSavedInt()
    fun setPermissionState(permissionName: String, state: Boolean) {
        sharedPreferencesUtil.setPermission(permissionName, state)
    }

    /**
     * Stores a snapshot of the domain Vehicle. Registration and number are joined with nothing
     * between, so "AB" and "1234" give "AB1234". It does not update "selected_vehicle_id", which
     * saveSelectedVehicleId handles.
     */
    fun saveSelectedVehicle(vehicle: Vehicle?) {
        val vehicleData = VehicleData(
            vehicle?.modelName,
            vehicle?.color,
            vehicle?.registration + "" + vehicle?.number,
            0,
            "",
            vehicle?.refVehicleCategoryId,
            vehicle?.vehicleId
        )
        val vehicleString = Gson().toJson(vehicleData)
        sharedPreferencesUtil.putString("selected_vehicle", vehicleString)
    }

    fun saveSelectedVehicleId(vehicleId: String?) {
        // A null id leaves the previously stored id in place, so goOnline keeps sending it.
        vehicleId ?.let {
            sharedPreferencesUtil.putString("selected_vehicle_id", it)
        }
    }

    fun clearSelectedVehicle() {
        // Also marks the driver offline locally without calling the server. "selected_vehicle_id"
        // is left untouched.
        sharedPreferencesUtil.putString("selected_vehicle", "")
        sharedPreferencesUtil.setOnline(false)
    }

    companion object {
        /**
         * TAG is the simple class name, "HomeViewModel", and is used in this class's log lines.
         */
        private val TAG = HomeViewModel::class.java.simpleName
        val tag: String
            get() = TAG
    }
}
