/*
 * A Retrofit endpoint fetching the vehicle list; the POST carries no body and no parameters.
 */
package com.evsatix.driver.data.source.remote.api

import com.evsatix.driver.data.model.response.VehicleListResponse
import retrofit2.Response
import retrofit2.http.POST

interface DriverApi : BaseApi {
    @POST("vehicle/user/fetchOne")
    suspend fun getVehicleList(): Response<VehicleListResponse>
}
