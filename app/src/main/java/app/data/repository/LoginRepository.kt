/*
 * Exposes LoginApi through BaseSafeApiCall, with three suspending calls for login, OTP and account
 * check.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.CheckAccountRequest
import com.evsatix.driver.data.model.request.OtpSendRequest
import com.evsatix.driver.data.source.remote.api.LoginApi
import com.evsatix.driver.domain.model.LoginRequest

class LoginRepository(val loginApi: LoginApi) : BaseSafeApiCall<LoginApi>(loginApi) {
    /**
     * Each call builds a new call object that holds this repository and the request, then invokes
     * it once.
     */
    suspend fun login(request: LoginRequest) = Login(this, request)()

    suspend fun sendOtp(request: OtpSendRequest) = SendOtp(this, request)()

    suspend fun checkAccount(request: CheckAccountRequest) = CheckAccount(this, request)()
}
