/*
 * Exposes EarningsApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.EarningsApi

class EarningsRepository(val earningsApi: EarningsApi) : BaseSafeApiCall<EarningsApi>(earningsApi)
