package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evsatix.driver.data.source.remote.api.Resource
import app.data.repository.DriverRepository
import app.data.repository.getVehicleListSuspend
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import retrofit2.HttpException

/**
 * Loads the vehicle list for a bottom sheet and posts each stage to LiveData as a Resource.
 * VehicleListCoroutine is the shown caller; observers read vehicleList, which returns the same
 * object as vehicleListLiveData.
 */
class SelectVehicleBottomSheetViewModel(private val repository: DriverRepository, val preferences: AppPrefs) : BaseDataViewModel() {
    private val vehicleListLiveData = MutableLiveData<Resource<*>>()

    val vehicleList: MutableLiveData<Resource<*>> get() = vehicleListLiveData

    suspend fun getVehicleList() {
        // Posted first, so observers see Loading until a result or an HTTP error replaces it.
        vehicleListLiveData.postValue(Resource.Loading)
        try {
            val resource = repository.safeApiCall { repository.getVehicleListSuspend() }
            vehicleListLiveData.postValue(resource.convertResource(resource))
        } catch (e: Exception) {
            Log.e("SelectVehicleBottomSheetViewModel", "getVehicleListCall " + e.message)
            // Only HTTP failures post an Error; any other exception is just logged, leaving
            // Loading as the last value.
            if (e is HttpException) {
                vehicleListLiveData.postValue(Resource.Error<Any>(e.message.toString()))
            }
        }
    }
}
