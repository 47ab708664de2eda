/*
 * Builds an earnings date range and loads earnings, exposing both as LiveData. setDateRange stores
 * an EarningsRequest in earningsRequest. loadEarnings runs the fetch on the IO dispatcher, which
 * posts Loading and then the converted result.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseDataViewModel
import app.data.repository.getEarnings
import app.data.repository.EarningsRepository
import com.evsatix.driver.data.model.request.EarningsRequest
import com.evsatix.driver.data.source.remote.api.Resource
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class EarningsViewModel(private val repository: EarningsRepository) : BaseDataViewModel() {
    private val _earningsRequest = MutableLiveData<EarningsRequest>()
    val earningsRequest: LiveData<EarningsRequest> = _earningsRequest

    private val _earningsData = MutableLiveData<Any>()
    val earnings: LiveData<Any> = _earningsData



    /**
     * Runs on the IO dispatcher through loadEarnings, so it uses postValue rather than setting
     * value. An HttpException becomes an Error carrying its message.
     */
    private suspend fun fetchEarnings(requestData: EarningsRequest) {
        _earningsData.postValue(Resource.Loading)
        try {
            val result = repository.safeApiCall({ repository.getEarnings(requestData) })
            _earningsData.postValue(result.convertResource(result))
        } catch (e: Exception) {
            when (e) {
                is HttpException -> {
                    _earningsData.postValue(Resource.Error<Any>(e.message.toString()))
                }
            }
        }
    }

    fun loadEarnings(request: EarningsRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchEarnings(request)
        }
    }

    fun setDateRange(endDate: LocalDate, startDate: LocalDate) {
        // Dates print as zero-padded year-month-day. The pattern has no time fields, so the
        // start-of-day time is dropped.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        val endDate = endDate.atStartOfDay().format(formatter)
        val startDate = startDate.atStartOfDay().format(formatter)
        // Setting value directly means this must run on the main thread. The end date goes into
        // the first constructor slot, following the parameter order.
        _earningsRequest.value = EarningsRequest(endDate, startDate)
    }

}
