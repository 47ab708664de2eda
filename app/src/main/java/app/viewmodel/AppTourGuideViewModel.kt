/*
 * Loads the tour guide for a given level from the repository and reports progress through result:
 * Loading first, then the converted response or an Error. Exceptions are caught inside fetchGuide,
 * so callers learn of failures only through result.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.AppPrefs
import app.data.repository.AppTourGuideRepository
import app.data.repository.getAppTourGuide
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.AppTourGuide

class AppTourGuideViewModel(
    private val appTourGuideRepository: AppTourGuideRepository,
    val prefs: AppPrefs
) : ViewModel() {

    /**
     * This field is public and mutable, so code outside this class can set the list that guide
     * exposes.
     */
    val mutableGuide = MutableLiveData<List<AppTourGuide>>()
    val guide: LiveData<List<AppTourGuide>> = mutableGuide

    private val _result = MutableLiveData<Resource<Any>>()
    val result: LiveData<Resource<Any>> = _result

    /**
     * Posts Loading first, then the converted response or an Error.
     */
    suspend fun fetchGuide(level: Int) {
        try {
            _result.postValue(Resource.Loading)
            val value = appTourGuideRepository.safeApiCall { appTourGuideRepository.getAppTourGuide(level) }
            // The response is passed to its own convertResource, as the other fetchers in this
            // package do.
            _result.postValue(value.convertResource(value))
        } catch (e: Exception) {
            // A null message becomes the text "null" through toString().
            _result.postValue(Resource.Error(e.message.toString()))
        }
    }
}
