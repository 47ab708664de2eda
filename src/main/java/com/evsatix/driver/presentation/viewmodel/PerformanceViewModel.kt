/*
 * Fetches driver performance data for a date range and publishes it as LiveData for the screen.
 * setDateRange turns two dates into a PerformanceRequest and posts it to dateRequest without
 * fetching anything. launchPerformanceRequest runs callPerformances on the IO dispatcher, which
 * posts Loading, then the converted repository outcome, and on Success a list mapped with the
 * stored user preference. loadPerformances fills performanceList straight from the repository, and
 * a later successful fetch replaces that list.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import util.AppLogger
import util.DateUtil
import util.SharedPreferencesUtil
import com.evsatix.driver.data.model.request.PerformanceRequest
import com.evsatix.driver.data.model.response.PerformanceResponse
import com.evsatix.driver.data.model.response.PerformanceResponseData
import com.evsatix.driver.data.source.remote.api.Resource
import repository.PerformanceRepository
import mapper.PerformanceMapper
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.BaseViewModel

class PerformanceViewModel(private val repository: PerformanceRepository,
                            private val sharedPreferencesUtil:SharedPreferencesUtil)
    : BaseViewModel(){

    private val performanceMapper=PerformanceMapper()

    private val mutablePerformanceList=MutableLiveData<ArrayList<Any>>()
    val performanceList: MutableLiveData<ArrayList<Any>> = mutablePerformanceList

    private val mutablePerformanceResource=MutableLiveData<Resource<PerformanceResponse>>()
    val performanceResource: MutableLiveData<Resource<PerformanceResponse>> = mutablePerformanceResource

    private val mutableDateRequest=MutableLiveData<PerformanceRequest>()
    val dateRequest: MutableLiveData<PerformanceRequest> = mutableDateRequest


    private fun postPerformanceList(data: PerformanceResponseData?){

        val modifiedPerformanceList=performanceMapper
            .mapPerformances(data,sharedPreferencesUtil.getUserPreference())

        mutablePerformanceList.postValue(modifiedPerformanceList)
    }

    private suspend fun callPerformances(body: PerformanceRequest){

        mutablePerformanceResource.postValue(Resource.Loading)

        try {
            val resource = repository.fetchPerformances(body)
            resource
                .convertResource(resource)
                .apply {
                    mutablePerformanceResource.postValue(this)
                    if(this is Resource.Success)
                        // The response's data is nullable, so a Success with no body passes null
                        // to the mapper instead of being skipped.
                        postPerformanceList(this.data?.data)
                }
        }catch (exception:Exception){
            AppLogger.error("Performance View Model","callPerformances ${exception.message}")
            mutablePerformanceResource.postValue(Resource.Error(exception.message.toString()))
        }
    }

    fun loadPerformances(){

        // This assigns value directly, so it must be called on the main thread, unlike the posting
        // paths.
        performanceList.value=repository.getPerformanceList(sharedPreferencesUtil.getUserPreference())
    }

    fun launchPerformanceRequest(body: PerformanceRequest){

        viewModelScope.launch(Dispatchers.IO) {
            callPerformances(body)
        }
    }

    fun setDateRange(endDate:LocalDate, startDate: LocalDate) {

        // atStartOfDay adds a midnight time only so the date-time formatter can be used; the
        // yyyy-MM-dd pattern drops that time again.
        val endDateRequest=DateUtil.formatDateTime(endDate.atStartOfDay(), "yyyy-MM-dd")
        val startDateRequest=DateUtil.formatDateTime(startDate.atStartOfDay(), "yyyy-MM-dd")

        // The constructor takes the end date first, the same order as this method's parameters.
        val performanceRequest= PerformanceRequest(endDateRequest,startDateRequest)
        mutableDateRequest.postValue(performanceRequest)
    }
}
