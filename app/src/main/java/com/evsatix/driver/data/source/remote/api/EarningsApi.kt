/*
 * A Retrofit endpoint that posts an EarningsRequest as the request body, serialized by the
 * configured converter, and returns EarningsResponse.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.EarningsRequest
import com.evsatix.driver.data.model.response.EarningsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EarningsApi : BaseApi {
    @POST("driver/earning")
    suspend fun getEarnings(@Body earningsRequest: EarningsRequest): Response<EarningsResponse>
}
