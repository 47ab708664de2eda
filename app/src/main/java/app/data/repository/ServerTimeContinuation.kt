/*
 * Fetches the server time with no arguments and returns the Retrofit response unchanged.
 */
package app.data.repository

import retrofit2.Response
import com.evsatix.driver.data.model.response.ServerTimeResponse

/** Server time from server. */
suspend fun AppRepository.getServerTime(): Response<ServerTimeResponse> {
    return api.getServerTime()
}
