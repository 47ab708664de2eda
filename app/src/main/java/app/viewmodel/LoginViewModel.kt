/*
 * Sends a driver login built from the device model, OS release, stored Firebase token and vehicle
 * type, and exposes its progress as LiveData. login posts Loading first, then either the converted
 * response or an error carrying the exception message. saveTokens separately writes the access and
 * refresh tokens to prefs.
 */
package app.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.audio.RemoteLogger
import app.base.BaseDataViewModel
import app.data.repository.LoginRepository
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.LoginRequest

class LoginViewModel(
    private val repository: LoginRepository,
    val prefs: AppPrefs
) : BaseDataViewModel() {

    private val _loginResult = MutableLiveData<Resource<Any>>()
    val loginResult: LiveData<Resource<Any>> = _loginResult

    suspend fun login(username: String) {
        _loginResult.postValue(Resource.Loading)
        try {
            val model = Build.MODEL
            val version = Build.VERSION.RELEASE
            // A missing token is sent as an empty string rather than null.
            val token = prefs.sharedPreferences.getString("firebase_token", "") ?: ""
            val vehicleType = prefs.getVehicleType()
            // The username is passed in two positions of the request.
            val loginRequest = LoginRequest(
                null, username, model, 2, token, null, null, vehicleType,
                username
            )
            RemoteLogger.logInfo("Driver login","safeLoginCall Taxi: $loginRequest","", emptyMap())
            val response = repository.safeApiCall { repository.login(loginRequest) }
            val result = response.convertResource(response)
            _loginResult.postValue(result)
        } catch (e: Exception) {
            // Any failure, including one thrown from safeApiCall, ends as an Error holding the
            // exception message text.
            RemoteLogger.logError("Driver login", "safeLoginCall ${e.message}", null)
            _loginResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    /** Keeps the tokens of a login for later requests. */
    fun saveTokens(accessToken: String, refreshToken: String) {
        prefs.setStringPref("access_token", accessToken)
        prefs.setStringPref("refresh_token", refreshToken)
    }
}
