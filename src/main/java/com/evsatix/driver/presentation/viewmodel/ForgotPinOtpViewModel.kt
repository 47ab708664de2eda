/*
 * Handles the forgot-PIN OTP step: sendOtp and verifyOtp launch IO coroutines that read the stored
 * phone number, call AccountRepository, and post Loading followed by the converted response, or an
 * Error, to their own LiveData. Both requests send the number exactly as stored, without dropping
 * the first four characters as EnterPinViewModel does at login.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c5.SharedPreferencesUtil
import com.evsatix.driver.data.model.request.OtpSendRequest
import com.evsatix.driver.data.model.request.OtpVerifyRequest
import com.evsatix.driver.data.source.remote.api.Resource
import f4.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BaseViewModel

class ForgotPinOtpViewModel(private val sharedPreferencesUtil: SharedPreferencesUtil,private val onboardingRepository: AccountRepository) : BaseViewModel() {

    private val _sendOtpResult = MutableLiveData<Resource<*>>()
    val sendOtpResult: LiveData<Resource<*>> = _sendOtpResult

    private val _verifyOtpResult = MutableLiveData<Resource<*>>()
    val verifyOtpResult: LiveData<Resource<*>> = _verifyOtpResult

    private suspend fun sendOtpCall() {
        _sendOtpResult.postValue(Resource.Loading)
        try {
            // A missing number falls back to an empty string, which is sent as is rather than
            // stopping the call.
            val phNumber = sharedPreferencesUtil.getString("phone_number", "")

            val otpSendRequest = OtpSendRequest(phNumber, 2)

            val response = onboardingRepository.sendOtp(otpSendRequest)

            _sendOtpResult.postValue(response.convertResource(response))
        } catch (e: Exception) {
            // Failures are posted rather than thrown, so sendOtpResult observers are the only
            // place they surface.
            _sendOtpResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    private suspend fun verifyOtpCall( otp:String) {
        _verifyOtpResult.postValue(Resource.Loading)
        try {

            val phNumber = sharedPreferencesUtil.getString("phone_number", "")

            // Re-reads the stored number instead of reusing the one from sendOtpCall. If the
            // stored value changes between the two calls, verification uses the new number.
            val otpVerifyRequest = OtpVerifyRequest(phNumber, otp = otp)

            val response = onboardingRepository.verifyOtp(otpVerifyRequest)

            _verifyOtpResult.postValue(response.convertResource(response))
        } catch (e: Exception) {
            _verifyOtpResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    fun getPhoneNumber(): String {
        // Returns an empty string when no number is stored.
        return  sharedPreferencesUtil.getString("phone_number", "")

    }



    fun sendOtp() {
        // Each call starts a new IO coroutine; results arrive only through sendOtpResult or
        // verifyOtpResult.
        viewModelScope.launch(Dispatchers.IO) { sendOtpCall() }
    }

    fun verifyOtp(otp:String) {
        viewModelScope.launch(Dispatchers.IO) { verifyOtpCall(otp) }
    }

}
