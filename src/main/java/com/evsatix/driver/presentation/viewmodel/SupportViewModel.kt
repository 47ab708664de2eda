/*
 * Loads FAQ entries for the stored seller and also keeps a separately published FAQ list for
 * observers. startFaqLoad builds the request on the IO dispatcher, and requestFaqList posts
 * Loading to faqResult, then either the response passed through convertResource or an Error.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c5.AppLogger
import c5.SharedPreferencesUtil
import com.evsatix.driver.data.model.request.FaqRequest
import com.evsatix.driver.data.model.request.Filter
import com.evsatix.driver.data.source.remote.api.Resource
import f4.FaqRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BaseViewModel

class SupportViewModel(
    private val faqRepository: FaqRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil,
) : BaseViewModel() {

    private val faqResult = MutableLiveData<Resource<Any?>>()
    /**
     * Only publishFaqList fills this, and the FAQ request does not, so callers must post extracted
     * entries here themselves.
     */
    private val faqListResult = MutableLiveData<List<Any>>()
    fun getFaqResult(): LiveData<Resource<Any?>> = faqResult
    fun getFaqList(): LiveData<List<Any>> = faqListResult

    fun getPreferences(): SharedPreferencesUtil = sharedPreferencesUtil

    private suspend fun requestFaqList(faqRequest: FaqRequest) {
        faqResult.postValue(Resource.Loading)
        try {
            faqRepository.getFaqList(faqRequest).apply {
                val faqListResource = convertResource(this)
                faqResult.postValue(faqListResource)
            }
        } catch (e: Exception) {
            AppLogger.e("Support View Model", "faqListCall " + e.message)
            faqResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    fun startFaqLoad() {
        viewModelScope.launch(Dispatchers.IO) {
            // skip and take keep the request's defaults
            val faqRequest = FaqRequest(
                filters = Filter(),
                sellerID = getPreferences().getSellerId()
            )
            requestFaqList(faqRequest)
        }
    }

    fun publishFaqList(list: List<Any>) {
        // postValue allows calls from any thread, and several quick posts may collapse into the
        // last list.
        faqListResult.postValue(list)
    }
}
