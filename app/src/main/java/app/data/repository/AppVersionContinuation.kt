/*
 * Fetches the app version; the argument to getVersion is fixed, so every call sends "da".
 */
package app.data.repository

import retrofit2.Response
import com.evsatix.driver.data.model.response.VersionResponse

/** App version from server. */
suspend fun AppRepository.getAppVersion(): Response<VersionResponse> {
    return api.getVersion("da")
}
