/*
 * Suspending extension that forwards the incentives request to incentivesApi and returns its
 * reply.
 */
package app.data.repository

import com.evsatix.driver.data.model.request.IncentivesRequest

suspend fun IncentivesRepository.getIncentivesSuspend(request: IncentivesRequest) =
    incentivesApi.getIncentives(request)
