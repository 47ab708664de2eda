/*
 * Before each subclass test it logs in through the login API of a RemoteDataSource built on the
 * shared prefs, then writes the session keys the login screens store. JUnit runs the superclass
 * @Before first, so StandInServerTest's setup has run by then.
 */
package com.evsatix.driver.presentation.ui

import app.audio.AppPrefs
import app.data.repository.LoginRepository
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.LoginRequest
import com.evsatix.driver.domain.model.response.LoginResponse
import com.evsatix.driver.network.RemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** A limo driver logged in through the stand-in server, with the prefs the login screens write. */
abstract class LoggedInScreenTest : StandInServerTest() {
    @Before
    fun logIn() {
        // The build gives the package its version name; the test manifest has none.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.5.3"
        // The client reads and writes the same prefs that the tests inspect.
        val session = AppPrefs(prefs)
        val login = LoginRepository(RemoteDataSource(session, app).buildLoginApi())
        val request = LoginRequest(countryCode = "+971", deviceToken = "fcm", mobileNumber = 501234567L, pinPassword = "246810", mobileDeviceId = "dev")
        val data = runBlocking { login.safeApiCall { login.login(request) }.let { it.convertResource(it) } }
            .let { ((it as Resource.Success).data as LoginResponse).data }
        // These keys are written with commit, so they are stored before any subclass @Before reads
        // them; vehicle_type 1 makes the driver a limo driver.
        prefs.edit().putInt("vehicle_type", 1).putString("phone_number", "+971501234567")
            .putString("access_token", data.accessToken).putString("refresh_token", data.refreshToken)
            .putBoolean("is_logged_in", true).putString("user_name", data.name).putString("driver_id", data.userUid)
            .putString("ref_driver_id", data.refUserId).commit()
    }
}
