package com.evsatix.driver.network

import com.evsatix.driver.data.model.DirectionsResponse
import com.evsatix.driver.data.source.remote.api.BaseApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Directions between two "lat,lng" points, on the routes base URL. */
interface RoutesAPI : BaseApi {
    @GET("directions/json")
    suspend fun getDistance(@Query("origin") origin: String, @Query("destination") destination: String): Response<DirectionsResponse>
}
