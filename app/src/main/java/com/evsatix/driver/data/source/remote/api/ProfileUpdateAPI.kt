/*
 * Retrofit calls for changing the mobile number. They send, resend and verify an OTP, then update
 * the phone through the profile endpoint. sendOtp and resendOtp use the same path and the same
 * UpdateOtpSendRequest body, so they differ only by name.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.UpdateOtpSendRequest
import com.evsatix.driver.data.model.request.UpdateOtpVerifyRequest
import com.evsatix.driver.data.model.response.OtpSendResponse
import com.evsatix.driver.data.model.response.OtpVerifyResponse
import com.evsatix.driver.domain.model.UpdatePhoneRequest
import com.evsatix.driver.domain.model.response.UpdatePhoneResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ProfileUpdateAPI : BaseApi {
    @POST("otp/mobile/update/send")
    suspend fun sendOtp(@Body otpSendRequest: UpdateOtpSendRequest): Response<OtpSendResponse>

    @POST("otp/mobile/update/send")
    suspend fun resendOtp(@Body otpSendRequest: UpdateOtpSendRequest): Response<OtpSendResponse>

    @POST("otp/mobile/update/verify")
    suspend fun verifyOtp(@Body otpSendRequest: UpdateOtpVerifyRequest): Response<OtpVerifyResponse>

    /**
     * userId is appended as a query parameter while the UpdatePhoneRequest travels in the body.
     */
    @PUT("driver/profile/v2")
    suspend fun updatePhone(@Body updatePhoneRequest: UpdatePhoneRequest, @Query("userId") userId:String): Response<UpdatePhoneResponse>
}
