/*
 * A single Retrofit GET endpoint fetching the app walkthrough, selected by the integer type query
 * parameter.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.response.AppTourGuideResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppTourGuideApi : BaseApi {
    @GET("utility/fetchAppWalkThrough")
    suspend fun getAppTourGuide(@Query("type") type: Int): Response<AppTourGuideResponse>
}
