/*
 * Retrofit service that posts a current location or a trip's route locations as JSON bodies,
 * relative to the base URL of the Retrofit instance that creates it.
 */
package com.evsatix.driver.network

import com.evsatix.driver.data.model.request.SendCurrentLocation
import com.evsatix.driver.data.model.request.SendTripEndRoute
import com.evsatix.driver.data.model.response.SendLocationResponse
import com.evsatix.driver.data.model.response.SendTripResponse
import com.evsatix.driver.data.source.remote.api.BaseApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationAPI : BaseApi {
    /**
     * Because these suspend functions return Response, a non-2xx status does not throw, so callers
     * must check isSuccessful themselves.
     */
    @POST("location")
    suspend fun postCurrentLocation(@Body locations: SendCurrentLocation): Response<SendLocationResponse>

    @POST("routeLocation")
    suspend fun postTripRouteLocation(@Body locations: SendTripEndRoute): Response<SendTripResponse>
}
