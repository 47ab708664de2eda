/*
 * Holds both profile APIs; only ProfileApi is handed to BaseSafeApiCall, and the update API is
 * kept as a property.
 */
package app.data.repository

import com.evsatix.driver.data.source.remote.api.ProfileApi
import com.evsatix.driver.data.source.remote.api.ProfileUpdateAPI

class ProfileRepository(val profileApi: ProfileApi, val profileUpdateApi: ProfileUpdateAPI) :
    BaseSafeApiCall<ProfileApi>(profileApi)
