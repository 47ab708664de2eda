/*
 * Drives the PIN login screen: submitLogin and sendOtp launch IO coroutines that build requests
 * from values in SharedPreferencesUtil, call LoginRepository, and post Loading followed by the
 * converted response or an Error to loginResult or otpResult. The save methods write session data
 * back into the same preferences store the request builders read from, so the order of
 * saveAccessTokens relative to the other save calls matters. Exceptions in the network paths never
 * escape; they become Resource.Error values.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c5.AppLogger
import c5.FirebaseTokenProvider
import c5.SharedPreferencesUtil
import com.google.gson.Gson
import com.evsatix.driver.data.model.request.OtpSendRequest
import com.evsatix.driver.data.model.response.VehicleData
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.LoginRequest
import f4.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BaseViewModel

class EnterPinViewModel(
    private val loginRepo: LoginRepository,
    val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseViewModel() {

    companion object {
        /**
         * Taken from the class's simple name, so renaming the class changes the tag that logs and
         * getTag() report.
         */
        private val TAG: String = EnterPinViewModel::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * The mutable holder stays private so only this class posts results, while the UI observes the
     * read-only loginResult view.
     */
    private val _loginResult = MutableLiveData<Resource<*>>()
    val loginResult: LiveData<Resource<*>> = _loginResult

    private val _otpResult = MutableLiveData<Resource<*>>()
    val otpResult: LiveData<Resource<*>> = _otpResult

    /**
     * Parses the stored phone number, without its first four characters, as a Long.
     */
    private fun parsePhoneNumber(sharedPreferencesUtil: SharedPreferencesUtil): Long {
        // The stored value loses its first four characters before parsing. An empty or shorter
        // value makes substring throw, and leftover non-digit characters make toLong throw. The
        // only caller catches both and posts Resource.Error.
        val phone = sharedPreferencesUtil.getString("phone_number", "").substring(4)

        return phone.toLong()
    }

    /**
     * Safe network call for login.
     */
    private suspend fun safeLoginCall(androidId: String, pin: String) {
        AppLogger.d(TAG, "firebase token present: ${sharedPreferencesUtil.getString("firebase_token", "").isNotEmpty()}")
        // Uses postValue because this runs on Dispatchers.IO. Posts made in quick succession can
        // coalesce, so observers may see only the final result and never Loading.
        _loginResult.postValue(Resource.Loading)
        try {
            // A null or non-String result from fetchToken makes the cast throw, and the catch
            // below reports it as an error.
            val otp = FirebaseTokenProvider.getInstance().fetchToken() as String
            val phoneNumber = parsePhoneNumber(sharedPreferencesUtil)
            val firebaseToken = sharedPreferencesUtil.getString("firebase_token", "")
            val driverId = sharedPreferencesUtil.getInt()
            // The arguments are positional, so their order must match LoginRequest's constructor;
            // androidId fills two of the positions.
            val request = LoginRequest(
                "+971",
                androidId,
                otp,
                2,
                firebaseToken,
                phoneNumber,
                pin,
                driverId,
                androidId
            )
            AppLogger.d("Login", "safeLoginCall: sending login request")
            val loginResponse = loginRepo.login(request)
            _loginResult.postValue(loginResponse.convertResource(loginResponse))
        } catch (e: Exception) {
            AppLogger.e(TAG, "safeLoginCall ${e.message}")
            // When e.message is null, toString() yields the literal text "null" as the error
            // message.
            _loginResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    /**
     * Safe network call for OTP sending.
     */
    private suspend fun sendOtpCall() {
        _otpResult.postValue(Resource.Loading)
        try {
            val phone = sharedPreferencesUtil.getString("phone_number", "")
            val request = OtpSendRequest(phone, 2)
            val otpResponse = loginRepo.sendOtp(request)
            _otpResult.postValue(otpResponse.convertResource(otpResponse))

        } catch (e: Exception) {
            AppLogger.e(TAG, "sendOtpCall ${e.message}")
            _otpResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    //  Reset OTP result
    fun resetOtpState() {
        // LiveData keeps its last value and hands it to new observers, so posting EmptyList
        // replaces a finished OTP outcome.
        _otpResult.postValue(Resource.EmptyList)
    }

    /**
     * Submit login from UI layer.
     */
    fun submitLogin(pin: String, androidId: String) {
        // Each call launches an independent coroutine on the IO dispatcher that viewModelScope
        // cancels when the ViewModel is cleared. The result arrives only through loginResult.
        viewModelScope.launch(Dispatchers.IO) {
            safeLoginCall(androidId, pin)
        }
    }

    /**
     * Save access and refresh tokens.
     */
    fun saveAccessTokens(accessToken: String, refreshToken: String) {
        // clear() runs synchronously before the coroutine is launched, so it always finishes
        // before saveTokens. Whatever clear() removes is gone, so other save calls must come after
        // this one to survive.
        sharedPreferencesUtil.clear()
        viewModelScope.launch(Dispatchers.IO) {
            sharedPreferencesUtil.saveTokens(accessToken, refreshToken)

            AppLogger.d("API Call", "saveAccessTokens: tokens saved")
        }
    }

    /**
     * Save driver ID.
     */
    fun saveDriverId(driverId: String) {
        sharedPreferencesUtil.saveString("driver_id", driverId)
    }

    /**
     * Save user session details.
     */
    fun saveUserSession(
        loggedIn: Boolean,
        isFirstLogin: Boolean,
        name: String,
        imageUrl: String
    ) {
        sharedPreferencesUtil.saveBoolean("is_logged_in", loggedIn)
        sharedPreferencesUtil.setSessionFlag(isFirstLogin)
        sharedPreferencesUtil.saveString("user_name", name)
        sharedPreferencesUtil.saveString("user_image", imageUrl)
    }

    /**
     * Save selected vehicle details.
     */
    fun saveSelectedVehicle(vehicle: VehicleData?) {
        // A null vehicle writes nothing. Otherwise the whole object is stored as JSON, and each id
        // gets its own key only when non-null, so a null id leaves any previously stored id in
        // place.
        vehicle?.let {
            val json = Gson().toJson(it)
            sharedPreferencesUtil.saveString("selected_vehicle", json)
            vehicle.refVehicleId?.let { id -> sharedPreferencesUtil.saveString("selected_vehicle_id", id) }
            vehicle.refVehicleCategoryId?.let { id ->
                sharedPreferencesUtil.saveString("refVehicleCategoryId", id)
            }
        }
    }

    /**
     * Send OTP.
     */
    fun sendOtp() {
        // Follows the same pattern as submitLogin; the outcome is delivered only through
        // otpResult.
        viewModelScope.launch(Dispatchers.IO) {
            sendOtpCall()
        }
    }

}
