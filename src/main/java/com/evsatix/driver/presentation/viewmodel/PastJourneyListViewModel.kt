/*
 * Loads one page of past journeys off the main thread and publishes it through two LiveData
 * streams. getPastJourneyList starts a coroutine on the IO dispatcher that runs fetchPastJourneys.
 * That method posts Loading to result, then the converted repository outcome, and on Success hands
 * the payload to postJourneyList, which maps it and publishes the journey list. Any exception
 * posts an Error to result instead.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import util.AppLogger
import com.evsatix.driver.data.model.request.JourneyFetchBody
import com.evsatix.driver.data.model.response.JourneyInfo
import com.evsatix.driver.data.model.response.JourneysFetchResponse
import com.evsatix.driver.data.source.remote.api.Resource
import repository.JourneyRepository
import mapper.JourneyMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.BaseViewModel

class PastJourneyListViewModel(
    private val repository: JourneyRepository
) : BaseViewModel() {

    private val journeyMapper = JourneyMapper()

    private val mutableResult = MutableLiveData<Resource<JourneysFetchResponse>>()
    val result: LiveData<Resource<JourneysFetchResponse>> = mutableResult

    private val mutableJourneys = MutableLiveData<ArrayList<JourneyInfo>>()
    val journeys: MutableLiveData<ArrayList<JourneyInfo>> = mutableJourneys

    private fun postJourneyList(response: JourneysFetchResponse?) {

        // Throws when the response carries no journey list; the caller's catch handles it
        val journeysData = response?.journeyFetchData?.journeyInfo as ArrayList<JourneyInfo>
        val modifiedList = journeyMapper.mapJourneys(journeysData)
        mutableJourneys.postValue(modifiedList)
    }

    private suspend fun fetchPastJourneys(body: JourneyFetchBody) {

        // postValue is used throughout because this runs on an IO thread, where assigning a
        // LiveData value directly would throw.
        mutableResult.postValue(Resource.Loading)

        try {
            val resource = repository.fetchJourneys(body)
            resource.convertResource(resource)
                .apply {
                    // result is posted before journeys, so an observer of result can see Success
                    // while journeys still holds the previous page. If mapping then throws, result
                    // receives an Error right after that Success.
                    mutableResult.postValue(this)
                    if (this is Resource.Success) {
                        postJourneyList(this.data)
                    }
                }
        } catch (exception: Exception) {
            AppLogger.error("Past Journey View Model","fetchPastJourneys ${exception.message}")
            mutableResult.postValue(Resource.Error(exception.message.toString()))
        }
    }

    fun getPastJourneyList(page: Int, size: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            AppLogger.debug("PastJourneyListViewModel", "getPastJourneyList: ")
            fetchPastJourneys(JourneyFetchBody(false, page, size))
        }
    }
}
