/*
 * Loads the driver profile from profileApi; the caller unwraps the Retrofit response.
 */
package app.data.repository

import retrofit2.Response
import com.evsatix.driver.data.model.response.ProfileData

/** Get driver profile. */
suspend fun ProfileRepository.getProfile(): Response<ProfileData> {
    return profileApi.getProfile()
}
