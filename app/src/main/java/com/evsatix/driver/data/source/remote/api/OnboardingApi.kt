/*
 * Retrofit calls for resending and verifying an OTP, creating a PIN, setting a new PIN, and
 * fetching a user by uid. resendOtp posts the same OtpSendRequest type that LoginApi.sendOtp uses,
 * but to a different path. Each call returns a Response, so HTTP errors must be read from it
 * rather than caught.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.NewPinRequest
import com.evsatix.driver.data.model.request.OtpSendRequest
import com.evsatix.driver.data.model.request.OtpVerifyRequest
import com.evsatix.driver.data.model.request.SetupPinRequest
import com.evsatix.driver.data.model.response.NewPinResponse
import com.evsatix.driver.data.model.response.OtpSendResponse
import com.evsatix.driver.data.model.response.OtpVerifyResponse
import com.evsatix.driver.data.model.response.SetupPinResponse
import com.evsatix.driver.data.model.response.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OnboardingApi : BaseApi {
    @POST("otp/resend")
    suspend fun resendOtp(@Body otpSendRequest: OtpSendRequest): Response<OtpSendResponse>

    @POST("otp/verify")
    suspend fun verifyOtp(@Body otpVerifyRequest: OtpVerifyRequest): Response<OtpVerifyResponse>

    @POST("driver/createPin")
    suspend fun createPin(@Body setupPinRequest: SetupPinRequest): Response<SetupPinResponse>

    /**
     * Named setNewPin but posts to the forgotPassword path with a NewPinRequest body.
     */
    @POST("driver/forgotPassword")
    suspend fun setNewPin(@Body newPinRequest: NewPinRequest): Response<NewPinResponse>

    /**
     * uid fills the {uid} path segment, which Retrofit URL-encodes by default; this is the only
     * GET in the interface.
     */
    @GET("user/fetchOne/{uid}")
    suspend fun fetchUser(@Path("uid") uid: String): Response<UserResponse>
}
