/*
 * Suspending extension that passes the token update request to homeApi.updateFcmToken unchanged.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.UpdateFcmTokenRequest

suspend fun HomeRepository.updateFcmTokenSuspend(request: UpdateFcmTokenRequest) =
    homeApi.updateFcmToken(request)
