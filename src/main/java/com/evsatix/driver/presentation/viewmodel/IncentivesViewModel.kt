/*
 * Loads the driver's incentives. loadIncentives builds the request inside a coroutine on
 * Dispatchers.IO and passes it to fetchIncentives. fetchIncentives posts Loading to
 * incentivesLiveData, then either the converted repository response or an Error carrying the
 * exception message.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c5.AppLogger
import c5.SharedPreferencesUtil
import com.evsatix.driver.data.model.request.IncentivesRequest
import com.evsatix.driver.data.source.remote.api.Resource
import f4.IncentivesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BaseViewModel

class IncentivesViewModel(
    private val repository: IncentivesRepository,
    val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseViewModel() {

    /**
     * This value is written only through postValue from the IO coroutine, and observers read the
     * public LiveData.
     */
    private val incentivesResult = MutableLiveData<Resource<*>>()
    val incentivesLiveData: LiveData<Resource<*>> = incentivesResult


    private suspend fun fetchIncentives(body: IncentivesRequest) {
        // Any exception is logged and replaces Loading with Error.
        incentivesResult.postValue(Resource.Loading)
        try {
            val response = repository.fetchIncentives(body)
            incentivesResult.postValue(response.convertResource(response))
        } catch (exception: Exception) {
            AppLogger.logError("Incentive", "callIncentives ${exception.message}")
            incentivesResult.postValue(Resource.Error(exception.message.toString()))
        }
    }



    fun loadIncentives() {
        viewModelScope.launch(Dispatchers.IO) {
            // The request is rebuilt on every call, so the saved int is read from preferences when
            // the coroutine runs. The first two arguments are fixed at 10 and 0.
            val request = IncentivesRequest(
                10,
                0,
                sharedPreferencesUtil.getSavedInt()
            )
            fetchIncentives(request)
        }
    }


}
