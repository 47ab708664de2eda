/*
 * Retrofit endpoints for app-wide data. One fetches the version config for the device string,
 * which is sent as a query parameter. The other fetches the server's current time.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.response.ServerTimeResponse
import com.evsatix.driver.data.model.response.VersionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi : BaseApi {
    @GET("config/version")
    suspend fun getVersion(@Query("device") device: String): Response<VersionResponse>

    @GET("driver/current/time")
    suspend fun getServerTime(): Response<ServerTimeResponse>
}
