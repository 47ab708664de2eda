/*
 * Loads the driver's vehicle list and saves which vehicle they picked into shared preferences.
 * loadVehicles runs the fetch on IO in viewModelScope, so the work is cancelled when the view
 * model is cleared. vehicles first gets Loading, then either the converted repository result or an
 * Error.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsatix.driver.data.repository.VehicleRepository
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.base.BaseViewModel
import com.evsatix.driver.utils.AppLogger
import com.evsatix.driver.utils.SharedPreferencesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectVehicleBottomSheetViewModel(
    private val vehicleRepository: VehicleRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseViewModel() {

    private val mutableVehicles = MutableLiveData<Resource<*>>()
    /**
     * It is exposed as MutableLiveData, so outside callers can also post to it.
     */
    val vehicles: MutableLiveData<Resource<*>>
        get() = mutableVehicles

    private suspend fun getVehicleListCall() {
        mutableVehicles.postValue(Resource.Loading)
        try {
            val result = vehicleRepository.getVehicles()
            val response = result.convertResource(result)
            mutableVehicles.postValue(response)
        } catch (e: Exception) {
            AppLogger.logError("Vehicle View Model", "getVehicleListCall ${e.message}")
            // If the exception has no message, toString on null yields the text "null" as the
            // error.
            mutableVehicles.postValue(Resource.Error(e.message.toString()))
        }
    }

    fun loadVehicles() {
        viewModelScope.launch(Dispatchers.IO) {
            getVehicleListCall()
        }
    }

    /**
     * Each id is written only when non-null, so passing null keeps the value saved earlier.
     */
    fun saveVehicleSelection(refVehicleCategoryId: String?, selectedVehicleId: String?) {
        if (refVehicleCategoryId != null) {
            sharedPreferencesUtil.putString("refVehicleCategoryId", refVehicleCategoryId)
        }
        if (selectedVehicleId != null) {
            sharedPreferencesUtil.putString("selected_vehicle_id", selectedVehicleId)
        }
    }
}
