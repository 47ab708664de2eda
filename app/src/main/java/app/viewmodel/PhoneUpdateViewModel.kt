/*
 * Holds the state of a phone-number change screen as LiveData: the typed number and its validation
 * message, the result of requesting an OTP, and the result of the final update. Typing goes
 * through validateInput into addPhoneInputWatcher, which sets values synchronously. sendOtpCall
 * suspends, posting Loading and then the repository result. updateResult is filled from outside by
 * UpdatePhoneCoroutine, which also reads this model's preferences and profileRepository.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.ProfileRepository
import app.data.repository.sendOtp
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.request.UpdateOtpSendRequest
import com.evsatix.driver.data.source.remote.api.Resource
import retrofit2.HttpException

class PhoneUpdateViewModel(
    val profileRepository: ProfileRepository,
    val preferences: AppPrefs
) : BaseDataViewModel() {

    private val _phoneNumber = MutableLiveData<String>()
    val phoneInput: LiveData<String> = _phoneNumber

    private val _otpResult = MutableLiveData<Any>()
    val otpOutput: LiveData<Any> = _otpResult

    /**
     * Public and mutable because UpdatePhoneCoroutine posts the update outcome into it.
     */
    val updateResult = MutableLiveData<Any>()

    private val _validationError = MutableLiveData<String>()
    val validationOutput: LiveData<String> = _validationError
    /**
     * Returns the same LiveData as validationOutput.
     */
    val validationError: LiveData<String> get() = _validationError

    /** Checks [input] as a new phone number, as typing does. */
    fun validateInput(input: String) = addPhoneInputWatcher(input)

    fun addPhoneInputWatcher(phoneInputField: String) {
        // Assigning value must happen on the main thread, unlike the postValue calls in
        // sendOtpCall.
        _phoneNumber.value = phoneInputField
        // Fewer than 8 characters is invalid, and reading the message needs ResourceUtils.context set. Eight or
        // more clears the error to an empty string.
        if(phoneInputField.length<8) {
            val context = ResourceUtils.context
                ?: throw IllegalStateException("ResourceUtils not initialized with application context")
            _validationError.value = context.resources.getString(R.string.ph_invalid)
        } else {
            _validationError.value = ""
        }
    }

    suspend fun sendOtpCall(currentPhone: String, newPhone: String) {
        // postValue lets this run off the main thread; observers see Loading before the request
        // result.
        _otpResult.postValue(Resource.Loading)
        try {
            // The new number comes first and the current number second.
            val body = UpdateOtpSendRequest(newPhone, currentPhone, 2)
            Log.d("PhoneUpdateViewModel", "sendOtpCall: $body")
            val res = profileRepository.safeApiCall { profileRepository.sendOtp(body) }
            _otpResult.postValue(res.convertResource(res))
        } catch (e: Exception) {
            if (e is HttpException) {
                _otpResult.postValue(Resource.Error<Any>(e.message.toString()))
            }
        }
    }
}
