/*
 * Exposes HomeApi through BaseSafeApiCall and adds two suspending wrappers for online status and
 * the FCM token.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.OnlineStatusRequest
import com.evsatix.driver.data.model.request.UpdateFcmTokenRequest
import com.evsatix.driver.data.source.remote.api.HomeApi

class HomeRepository(val homeApi: HomeApi) : BaseSafeApiCall<HomeApi>(homeApi) {
    /**
     * Both wrappers pass the request unchanged to setDriverOnlineSuspend and
     * updateFcmTokenSuspend.
     */
    suspend fun setDriverOnline(request: OnlineStatusRequest) = setDriverOnlineSuspend(request)

    suspend fun setUpdateFcmToken(request: UpdateFcmTokenRequest) = updateFcmTokenSuspend(request)
}
