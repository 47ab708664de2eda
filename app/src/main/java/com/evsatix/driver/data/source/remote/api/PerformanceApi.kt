/*
 * A Retrofit endpoint that posts a PerformanceRequest as the request body and returns the
 * PerformanceResponse.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.PerformanceRequest
import com.evsatix.driver.data.model.response.PerformanceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PerformanceApi : BaseApi {
    @POST("driver/performance")
    suspend fun getPerformance(@Body performanceRequest: PerformanceRequest): Response<PerformanceResponse>
}
