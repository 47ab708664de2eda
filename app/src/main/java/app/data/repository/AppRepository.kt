/*
 * Exposes AppApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.AppApi

class AppRepository(val appApi: AppApi) : BaseSafeApiCall<AppApi>(appApi)
