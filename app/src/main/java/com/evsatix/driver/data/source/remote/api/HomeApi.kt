/*
 * Groups three Retrofit calls: fetching journeys with a JourneyFetchBody filter, updating the
 * driver's online status, and updating the device's FCM token. Each call sends its request object
 * as the body.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.JourneyFetchBody
import com.evsatix.driver.data.model.request.OnlineStatusRequest
import com.evsatix.driver.data.model.request.UpdateFcmTokenRequest
import com.evsatix.driver.data.model.response.GeneralResponse
import com.evsatix.driver.data.model.response.JourneysFetchResponse
import com.evsatix.driver.data.model.response.OnlineStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface HomeApi : BaseApi {
    /**
     * POST carries the JourneyFetchBody in the request body rather than in the query string.
     */
    @POST("driver/journey/fetch")
    suspend fun getUpcomingJourneys(@Body fetchRequest: JourneyFetchBody): Response<JourneysFetchResponse>

    /**
     * A PUT whose OnlineStatusRequest body decodes into a dedicated OnlineStatusResponse.
     */
    @PUT("driver/onlineStatus")
    suspend fun setDriverOnline(@Body onlineStatusRequest: OnlineStatusRequest): Response<OnlineStatusResponse>

    /**
     * A non-2xx status comes back as an unsuccessful Response rather than an exception, so callers
     * must check isSuccessful.
     */
    @PUT("driver/device/token/update")
    suspend fun updateFcmToken(@Body updateFcmTokenRequest: UpdateFcmTokenRequest): Response<GeneralResponse>
}
