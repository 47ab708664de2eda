/*
 * Retrofit calls for signing in: sending an OTP, checking whether an account exists, and logging
 * in. LoginRequest and LoginResponse come from the domain model package, unlike the data-layer
 * request types used by the other two calls.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.CheckAccountRequest
import com.evsatix.driver.data.model.request.OtpSendRequest
import com.evsatix.driver.data.model.response.CheckAccountResponse
import com.evsatix.driver.data.model.response.OtpSendResponse
import com.evsatix.driver.domain.model.LoginRequest
import com.evsatix.driver.domain.model.response.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi : BaseApi {

    @POST("otp/send")
    suspend fun sendOtp(@Body otpSendRequest: OtpSendRequest): Response<OtpSendResponse>

    /**
     * Posts a CheckAccountRequest and returns a CheckAccountResponse.
     */
    @POST("driver/checkAccount")
    suspend fun checkAccount(@Body request: CheckAccountRequest): Response<CheckAccountResponse>

    @POST("driver/login")
    suspend fun login(@Body loginRequest: LoginRequest): Response<LoginResponse>
}
