/*
 * Exposes PerformanceApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.PerformanceApi

class PerformanceRepository(val performanceApi: PerformanceApi) : BaseSafeApiCall<PerformanceApi>(performanceApi)
