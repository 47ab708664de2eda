/*
 * Signs a driver in with a PIN and can request a login OTP, posting each step to LiveData for the
 * screen. loginWithPin launches performLogin on the IO dispatcher inside viewModelScope, so the
 * work is cancelled when the view model is cleared. sendOtp is a suspend function that the caller
 * must run in its own scope. Both methods post Loading, call the repository through safeApiCall
 * and post the converted Resource.
 */
package app.viewmodel

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.AppPrefs
import app.audio.RemoteLogger
import app.base.BaseDataViewModel
import app.data.repository.LoginRepository
import com.evsatix.driver.data.model.request.OtpSendRequest
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.LoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class EnterPinViewModel(
    private val loginRepo: LoginRepository,
    val session: AppPrefs
) : BaseDataViewModel() {
    private val loginResult = MutableLiveData<Resource<Any?>>()
    /**
     * Exposes the same MutableLiveData, so outside code can also set it.
     */
    val loginResultData: MutableLiveData<Resource<Any?>> get() = loginResult

    private val otpResult = MutableLiveData<Resource<Any?>>()
    val otpResultData: MutableLiveData<Resource<Any?>> get() = otpResult

    /**
     * The arguments arrive as pin then phone and are passed on as phone then pin.
     */
    fun loginWithPin(pin:String,phone:String) {
        viewModelScope.launch(Dispatchers.IO) {
            performLogin(phone,pin)
        }
    }

    private suspend fun performLogin(phone: String, pin: String) {
        // postValue is required because this runs on Dispatchers.IO, not the main thread.
        loginResult.postValue(Resource.Loading)
        try {
            // Build.MODEL is sent in the request as the device model.
            val model = Build.MODEL
            val apiVersion = Build.VERSION.RELEASE
            val phoneNumber=session.prefs.getString("phone_number", "") ?: ""
            // Drops the first four stored characters, e.g. "+971501234567" becomes "501234567". A
            // stored value shorter than four characters throws, and the catch below posts it as an
            // Error.
            val phoneString=phoneNumber.substring(4)
            // Always sent as this constant, whatever prefix the stored number had.
            val areaCode = "+971"
            // Non-digit characters throw NumberFormatException, which also ends as an Error.
            val localNumber = phoneString.toLong()
            // A missing Firebase token is sent as an empty string.
            val fbToken :String= session.prefs.getString("firebase_token", "") ?: ""
            val type = session.getVehicleType()

            // detail and username come from the phone argument, but localNumber comes from the
            // stored preference.
            val loginRequest = LoginRequest(
                areaCode, // UAE area code
                phone,
                model,
                2,
                fbToken,
                localNumber,
                pin,
                type,
                phone
            )
            // Logged before the request is made, with an empty detail.
            RemoteLogger.logInfo("Driver login","safeLoginCall","")
            val resource = loginRepo.safeApiCall { loginRepo.login(loginRequest) }
            // convertResource maps the repository's result onto Resource<Any?>, so it fits the
            // LiveData's type.
            val productResource: Resource<Any?> = resource.convertResource(resource)
            loginResult.postValue(productResource)
        } catch (e: Exception) {
            // A null exception message becomes the text "null".
            loginResult.postValue(Resource.Error(e.message.toString()))
        }
    }
    suspend fun sendOtp(phone: String?) {
        otpResult.postValue(Resource.Loading)
        try {
            // A null argument falls back to the stored number, then to an empty string.
            val phoneNumberRaw = phone ?: (session.prefs.getString("phone_number", "") ?: "")
            // The number goes in as it is, without the four-character stripping that performLogin
            // applies.
            val otpSendRequest = OtpSendRequest("$phoneNumberRaw", 2)

            val resource = loginRepo.safeApiCall { loginRepo.sendOtp(otpSendRequest)}
            val productResource: Resource<Any?> = resource.convertResource(resource)
            otpResult.postValue(productResource)
        } catch (e: Exception) {
            // Only HttpException is posted. Other exceptions leave Loading as the last posted
            // value.
            if (e is HttpException) {
                otpResult.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    /** Keeps the tokens of a login for later requests. */
    fun saveTokens(accessToken: String, refreshToken: String) {
        session.setStringPref("access_token", accessToken)
        session.setStringPref("refresh_token", refreshToken)
    }
}
