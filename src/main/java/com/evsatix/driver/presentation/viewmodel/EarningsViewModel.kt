package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c5.DateUtil
import com.evsatix.driver.data.model.request.EarningsRequest
import com.evsatix.driver.data.source.remote.api.Resource
import f4.EarningsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BaseViewModel
import java.time.LocalDate

/**
 * ViewModel for earnings operations.
 * Handles fetching and managing earnings data.
 */
class EarningsViewModel(
    private val earningsRepository: EarningsRepository
) : BaseViewModel() {

    private val mutableEarningsRequest = MutableLiveData<EarningsRequest>()
    val earningsRequest: MutableLiveData<EarningsRequest> get() = mutableEarningsRequest

    private val mutableEarningsResult = MutableLiveData<Resource<Any>>()
    val earningsResult: MutableLiveData<Resource<Any>> get() = mutableEarningsResult

    /**
     * Fetches earnings data from the server.
     */
    private suspend fun fetchEarnings(earningsRequest: EarningsRequest) {
        // Posted before the try, so Loading is sent even when the request then fails.
        mutableEarningsResult.postValue(Resource.Loading)
        try {
            val result = earningsRepository.getEarnings(earningsRequest)
            val convertedResult = result.convertResource(result)
            mutableEarningsResult.postValue(convertedResult)
        } catch (e: Exception) {
            mutableEarningsResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    /**
     * Loads earnings data for the given request with IO dispatcher.
     *
     * @param request The earnings request parameters
     */
    fun loadEarnings(request: EarningsRequest) {
        // The IO dispatcher keeps the network call off the main thread, which is why fetchEarnings
        // posts rather than sets.
        viewModelScope.launch(Dispatchers.IO) {
            fetchEarnings(request)
        }
    }

    /**
     * Sets the date range for earnings query.
     *
     * @param endDate The end date
     * @param startDate The start date
     */
    fun setDateRange(endDate: LocalDate, startDate: LocalDate) {
        // Time of day is dropped, so only the calendar day reaches the request text.
        val endDateText = DateUtil.format(endDate.atStartOfDay(), "yyyy-MM-dd")
        val startDateText = DateUtil.format(startDate.atStartOfDay(), "yyyy-MM-dd")
        // This uses value rather than postValue, so it must be called on the main thread, and
        // observers see the new request at once. End goes first, then start, matching this
        // method's own parameter order.
        mutableEarningsRequest.value = EarningsRequest(endDateText, startDateText)
    }
}
