/*
 * Fetches incentives through the repository and reports progress on resultData: Loading first,
 * then the converted result, or an Error for an HttpException.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.IncentivesRepository
import app.data.repository.getIncentivesSuspend
import com.evsatix.driver.data.model.request.IncentivesRequest
import com.evsatix.driver.data.source.remote.api.Resource
import retrofit2.HttpException

class IncentivesViewModel(
    private val repository: IncentivesRepository,
    public val session: AppPrefs
) : BaseDataViewModel() {

    private val resultLiveData = MutableLiveData<Resource<*>>()
    /**
     * Same LiveData instance as resultLiveData, exposed for observers.
     */
    val resultData = resultLiveData

    suspend fun callIncentives(incentivesRequest: IncentivesRequest) {
        resultLiveData.postValue(Resource.Loading)
        try {
            // The repository call runs inside its safeApiCall, and convertResource turns that
            // outcome into the Resource that gets posted.
            val ios = repository.safeApiCall {
                repository.getIncentivesSuspend(incentivesRequest)
            }
            resultLiveData.postValue(ios.convertResource(ios))
        } catch (ex: Exception) {
            // Non-HTTP exceptions are only logged, leaving Loading as the last posted value.
            Log.e("Incentive", "callIncentives ${ex.message}")
            if (ex is HttpException)
                resultLiveData.postValue(Resource.Error<Any>(ex.message.toString()))
        }
    }
}
