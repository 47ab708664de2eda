/*
 * A Retrofit endpoint that posts an IncentivesRequest as the request body and returns the
 * IncentivesResponse.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.IncentivesRequest
import com.evsatix.driver.data.model.response.IncentivesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface IncentivesApi : BaseApi {
    @POST("driver/incentives")
    suspend fun getIncentives(@Body incentivesRequest: IncentivesRequest): Response<IncentivesResponse>
}
