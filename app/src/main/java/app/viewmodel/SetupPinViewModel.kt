/*
 * Drives three onboarding network calls: fetching FAQs for a vehicle type, setting a new PIN and
 * creating a PIN. Each call reports through its own LiveData, so the three never overwrite one
 * another. Each method wraps a repository call object in repository.safeApiCall, then converts and
 * posts the result. Phone numbers are sent as a fixed country code string plus a Long local
 * number.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.CreatePin
import app.data.repository.FetchUser
import app.data.repository.OnboardingRepository
import app.data.repository.SetNewPin
import com.evsatix.driver.data.model.request.NewPinRequest
import com.evsatix.driver.data.model.request.SetupPinRequest
import com.evsatix.driver.data.source.remote.api.Resource
import retrofit2.HttpException

/**
 * Each call posts Loading first, then the converted result. Only HttpException posts an Error; any
 * other exception is only logged, so its LiveData stays on Loading.
 */
class SetupPinViewModel(
    private val repository: OnboardingRepository,
    val preferences: AppPrefs
) : BaseDataViewModel() {

    private val _setupPinResult = MutableLiveData<Resource<*>>()
    /**
     * The getter hands out the same MutableLiveData object, typed as mutable, so code outside this
     * class can post to it too.
     */
    val setupPinResult: MutableLiveData<Resource<*>>
        get() = _setupPinResult

    private val _newPinResult = MutableLiveData<Resource<*>>()
    val newPinResult: MutableLiveData<Resource<*>>
        get() = _newPinResult

    private val _faqResult = MutableLiveData<Resource<*>>()
    val faqResult: MutableLiveData<Resource<*>>
        get() = _faqResult

    suspend fun fetchFaqs(vehicleType: String) {
        _faqResult.postValue(Resource.Loading)
        try {
            // The FAQ list is requested through a FetchUser object built from the repository and
            // the caller's vehicle type.
            repository.safeApiCall { FetchUser(repository, vehicleType)() }.let { repo ->
                val resource = repo
                // Observers receive the output of convertResource, not the raw result of
                // safeApiCall.
                val updatedRepo = resource.convertResource(resource)
                _faqResult.postValue(updatedRepo)
            }
        } catch (e: Exception) {
            Log.e("SetupPinViewModel", "faqListCall ${e.message}")
            if (e is HttpException) {
                _faqResult.postValue(Resource.Error<Any>(e.message.toString()))
            }
        }
    }

    /**
     * Unlike setupPinCall, the phone number is read from the stored "phone_number" preference, and
     * a missing value is treated as empty.
     */
    suspend fun newPinCall(pin: String) {
        Log.d("SetupPinViewModel", "newPinCall")
        _newPinResult.postValue(Resource.Loading)
        try {
            val phone = preferences.sharedPreferences.getString("phone_number", "") ?: ""
            // Example: a stored "+971501234567" has the code at index 0, so the local part starts
            // at index 4 and is "501234567".
            val countryCode = "+971"
            // local number is the part after the country code
            val formattedPhone = phone.substring(phone.indexOf(countryCode) + countryCode.length)
            // toLong drops leading zeros ("0501" becomes 501) and throws NumberFormatException on
            // non-digits, which is only logged.
            val phoneNumber = formattedPhone.toLong()
            // The country code and local number travel as separate fields, and the PIN is sent
            // unchanged.
            val request = NewPinRequest(countryCode, phoneNumber, pin)
            repository.safeApiCall { SetNewPin(repository, request)() }.let { repo ->
                val resource = repo
                val updatedRepo = resource.convertResource(resource)
                _newPinResult.postValue(updatedRepo)
            }
        } catch (e: Exception) {
            Log.e("SetupPinViewModel", "newPinCall: ${e.message}")
            e.printStackTrace()
            if (e is HttpException) {
                _newPinResult.postValue(Resource.Error<Any>(e.message.toString()))
            }
        }
    }

    /**
     * phoneNumber is a Long, so any leading zero is already gone before it reaches the request.
     */
    suspend fun setupPinCall(pin: String, phoneNumber: Long) {
        Log.d("SetupPinViewModel", "setupPinCall")
        _setupPinResult.postValue(Resource.Loading)
        try {
            // The country code is fixed, so phoneNumber must not include it.
            val request = SetupPinRequest("+971", phoneNumber, pin)
            repository.safeApiCall { CreatePin(repository, request)() }.let { repo ->
                val resource = repo
                val updatedRepo = resource.convertResource(resource)
                _setupPinResult.postValue(updatedRepo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SetupPinViewModel", "setupPinCall: ${e.message}")
            if (e is HttpException) {
                _setupPinResult.postValue(Resource.Error<Any>(e.message.toString()))
            }
        }
    }
}
