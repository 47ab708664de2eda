/*
 * Exposes IncentivesApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.IncentivesApi

class IncentivesRepository(val incentivesApi: IncentivesApi) : BaseSafeApiCall<IncentivesApi>(incentivesApi)
