/*
 * Drives the OTP step. Each call picks the onboarding API for a forgotten PIN or the profile API
 * for a phone update, and uses the number stored for that flow. Each suspend method posts Loading,
 * builds a request, runs it through the repository's safeApiCall and posts the converted result.
 * postValue lets the methods run on any dispatcher, but two quick posts can merge, so observers
 * may see only the last one.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.OnboardingRepository
import app.data.repository.ProfileRepository
import app.data.repository.ResendOtp
import app.data.repository.resendOtp
import app.data.repository.verifyOtp
import app.data.repository.verifyProfileOtp
import com.evsatix.driver.data.model.request.OtpSendRequest
import com.evsatix.driver.data.model.request.OtpVerifyRequest
import com.evsatix.driver.data.model.request.UpdateOtpSendRequest
import com.evsatix.driver.data.model.request.UpdateOtpVerifyRequest
import com.evsatix.driver.data.source.remote.api.Resource

/**
 * The OTP screen, for a forgotten PIN (the stored "phone_number") or a phone update (the stored
 * "new_phone_number"). Resend results go to [otpResponse], verify results to [errorMessage]; each
 * posts Loading first.
 */
class ContinueViewModel(
    val session: AppPrefs,
    private val onboardingRepository: OnboardingRepository,
    private val profileRepository: ProfileRepository
) : BaseDataViewModel() {

    private val _otpResponse = MutableLiveData<Resource<*>>()
    val otpResponse: LiveData<Resource<*>> = _otpResponse

    private val _errorMessage = MutableLiveData<Resource<*>>()
    val errorMessage: LiveData<Resource<*>> = _errorMessage

    private val _enabled = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = _enabled

    /**
     * postValue makes this callable off the main thread; the value reaches observers later, on the
     * main thread.
     */
    fun setEnabled(enabled: Boolean) {
        _enabled.postValue(enabled)
    }

    /**
     * An unset number gives an empty string, and that empty string is still sent in the request.
     */
    private fun phone(isPhoneUpdate: Boolean) =
        session.getStringOrDefault(if (isPhoneUpdate) "new_phone_number" else "phone_number", "")

    /** Sends the code again. */
    suspend fun status(isPhoneUpdate: Boolean) {
        _otpResponse.postValue(Resource.Loading)
        if (isPhoneUpdate) {
            // The update flow sends the number with a separate country code; the forgotten-PIN
            // flow below sends only the stored number.
            val request = UpdateOtpSendRequest(phone(true), COUNTRY_CODE, 2)
            val response = profileRepository.safeApiCall { profileRepository.resendOtp(request) }
            _otpResponse.postValue(response.convertResource(response))
        } else {
            val request = OtpSendRequest(phone(false), 2)
            // ResendOtp is built with the repository and the request and then invoked, unlike the
            // extension call used in the profile path.
            val response = onboardingRepository.safeApiCall { ResendOtp(onboardingRepository, request)() }
            _otpResponse.postValue(response.convertResource(response))
        }
    }

    suspend fun verifyOtp(isPhoneUpdate: Boolean, otp: String) {
        _errorMessage.postValue(Resource.Loading)
        if (isPhoneUpdate) {
            val request = UpdateOtpVerifyRequest(phone(true), COUNTRY_CODE, otp = otp)
            val response = profileRepository.safeApiCall { profileRepository.verifyProfileOtp(request) }
            _errorMessage.postValue(response.convertResource(response))
        } else {
            val request = OtpVerifyRequest(phone(false), otp = otp)
            val response = onboardingRepository.safeApiCall { onboardingRepository.verifyOtp(request) }
            _errorMessage.postValue(response.convertResource(response))
        }
    }

    companion object {
        private const val COUNTRY_CODE = "+971"
    }
}
