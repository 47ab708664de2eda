/*
 * A Retrofit endpoint that posts a FaqRequest as the request body and returns the matching
 * FaqResponse.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.request.FaqRequest
import com.evsatix.driver.data.model.response.FaqResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FaqApi : BaseApi {
    @POST("driver/faq/fetch")
    suspend fun getFaqs(@Body faqRequest: FaqRequest): Response<FaqResponse>
}
