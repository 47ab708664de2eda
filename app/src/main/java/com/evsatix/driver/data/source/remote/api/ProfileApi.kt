/*
 * Retrofit calls for the driver profile. A GET returns ProfileData directly, and a logout POST
 * sends a LogoutRequest body and returns JourneyGeneralResponse.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.LogoutRequest
import com.evsatix.driver.data.model.response.JourneyGeneralResponse
import com.evsatix.driver.data.model.response.ProfileData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ProfileApi : BaseApi {

    @GET("driver/profile")
    suspend fun getProfile(): Response<ProfileData>

    @POST("driver/logout")
    suspend fun logout(@Body logout: LogoutRequest): Response<JourneyGeneralResponse>
}
