/*
 * Exposes DriverApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.DriverApi

class DriverRepository(val driverApi: DriverApi) : BaseSafeApiCall<DriverApi>(driverApi)
