/*
 * Declares the Retrofit call that sends a refresh token in the refreshToken header and returns a
 * new token.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.response.CreateNewToken
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface TokenApi : BaseApi{

    @GET("auth/createNewToken")
    suspend fun refreshAccessToken(
        @Header("refreshToken") refreshToken: String
    ): Response<CreateNewToken>
}
