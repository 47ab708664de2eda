package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.AppPrefs
import app.data.repository.AppTourGuideRepository
import com.evsatix.driver.data.source.remote.api.Resource

class AppTourGuideViewModel(
    private val appTourGuideRepository: AppTourGuideRepository,
    private val prefs: AppPrefs
) : ViewModel() {

    private val _guide = MutableLiveData<Resource<Any>>()
    val guide: LiveData<Resource<Any>> = _guide

    private val _result = MutableLiveData<Resource<Any>>()
    val result: LiveData<Resource<Any>> = _result

    /**
     * Posts Loading first, then the converted response or an Error.
     */
    suspend fun fetchGuide(level: Int) {
        try {
            _result.postValue(Resource.Loading)
            val value = appTourGuideRepository.getAppTourGuide(level)
            _result.postValue(value.convertResource())
        } catch (e: Exception) {
            // A null message becomes the text "null" through toString().
            _result.postValue(Resource.Error(e.message.toString()))
        }
    }
}
