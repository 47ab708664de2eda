/*
 * Exposes AppTourGuideApi to callers through the shared BaseSafeApiCall base.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.AppTourGuideApi

class AppTourGuideRepository(val appTourGuideApi: AppTourGuideApi) : BaseSafeApiCall<AppTourGuideApi>(appTourGuideApi)
