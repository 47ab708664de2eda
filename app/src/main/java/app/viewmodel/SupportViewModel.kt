/*
 * Loads the FAQ list from FaqRepository and exposes it to the UI as a Resource in faqList, next to
 * a separate QuestionAnswer list in faqDetailState. fetchFaqList is the only method here that
 * writes faqList. FaqLoadCall builds its request from the stored vehicle type and calls it.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.FaqRepository
import app.data.repository.getFaqs
import com.evsatix.driver.data.model.request.FaqRequest
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.QuestionAnswer
import retrofit2.HttpException

class SupportViewModel(
    private val faqRepository: FaqRepository, val preferences: AppPrefs
) : BaseDataViewModel() {

    private val _faqList = MutableLiveData<Resource<*>>()
    val faqList: MutableLiveData<Resource<*>>
        get() = _faqList

    /**
     * Public and mutable, and nothing in this class sets it; faqDetail returns this same object.
     */
    val faqDetailState = MutableLiveData<List<QuestionAnswer>>()
    val faqDetail: MutableLiveData<List<QuestionAnswer>>
        get() = faqDetailState

    /**
     * Loading is posted before the request, so an observer sees it even when the call fails.
     */
    suspend fun fetchFaqList(request: FaqRequest) {
        _faqList.postValue(Resource.Loading)
        try {
            faqRepository.safeApiCall { faqRepository.getFaqs(request) }.let { repo ->
                val resource = repo
                // Observers get the output of convertResource rather than the raw repository
                // result.
                val updatedRepo = resource.convertResource(resource)
                _faqList.postValue(updatedRepo)
            }
        } catch (e: Exception) {
            Log.e("SupportViewModel", "faqListCall ${e.message}")
            // Other exceptions post nothing, so faqList stays on Loading.
            if (e is HttpException) {
                _faqList.postValue(Resource.Error<Any>(e.message.toString()))
            }
        }
    }
}
