/*
 * Suspending extension that forwards the online-status request to homeApi and returns its result.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.OnlineStatusRequest

suspend fun HomeRepository.setDriverOnlineSuspend(request: OnlineStatusRequest) =
    homeApi.setDriverOnline(request)
