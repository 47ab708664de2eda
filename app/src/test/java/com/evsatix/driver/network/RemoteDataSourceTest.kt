/*
 * Each test starts a BackendServer, points RemoteDataSource.BASE_URL at it, and sends login and
 * profile calls through repositories built from one RemoteDataSource. Each call is turned into a
 * Resource with safeApiCall and convertResource, and the tests check its type, code and message.
 * The SharedPreferences file wrapped by AppPrefs is state that the tests and the client share:
 * loggedIn writes tokens there, and the tests read back what the client's refresh and logout
 * handling writes.
 */
package com.evsatix.driver.network

import android.content.Context
import app.audio.AppPrefs
import app.data.repository.LoginRepository
import app.data.repository.ProfileRepository
import app.data.repository.getProfile
import com.evsatix.driver.data.source.remote.api.ProfileApi
import com.evsatix.driver.data.source.remote.api.ProfileUpdateAPI
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.LoginRequest
import com.evsatix.driver.domain.model.response.LoginResponse
import com.evsatix.driver.stub.BackendServer
import app.util.ResourceUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data layer against the stand-in server: a repository call through RemoteDataSource's real client. */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    private lateinit var server: BackendServer
    private val context = RuntimeEnvironment.getApplication()
    /**
     * prefs and source use the same AppPrefs, so the tokens that loggedIn stores are the ones the
     * client reads and the ones a refresh replaces.
     */
    private val prefs = AppPrefs(context.getSharedPreferences("DriverSharedPreference", Context.MODE_PRIVATE))
    private val source = RemoteDataSource(prefs, context)
    /**
     * Lazy, so each repository builds its API only when a test first uses it, which is after setUp
     * has set BASE_URL.
     */
    private val login by lazy { LoginRepository(source.buildLoginApi()) }
    private val profile by lazy {
        ProfileRepository(source.buildApi(ProfileApi::class.java, context), source.buildApi(ProfileUpdateAPI::class.java, context))
    }

    @Before
    fun setUp() {
        server = BackendServer.start()
        // BASE_URL is static and shared, so every test points it at the server it has just
        // started.
        RemoteDataSource.BASE_URL = server.baseUrl
        ResourceUtils.context = context
    }

    @After
    fun tearDown() = server.stop()

    /**
     * runBlocking turns the suspend call into a plain result: safeApiCall wraps the call and
     * convertResource maps it to a Resource. Pin "246810" succeeds and "000000" gets a 400.
     */
    private fun login(pin: String): Resource<LoginResponse> = runBlocking {
        val request = LoginRequest(countryCode = "+971", deviceToken = "fcm", mobileNumber = 501234567L, pinPassword = pin, mobileDeviceId = "dev")
        login.safeApiCall { login.login(request) }.let { it.convertResource(it) }
    }

    private fun loggedIn() {
        // The cast throws if login did not succeed, which fails the test at this line; data.data
        // is the payload inside the LoginResponse.
        val data = (login("246810") as Resource.Success).data.data
        prefs.setStringPref("access_token", data.accessToken)
        prefs.setStringPref("refresh_token", data.refreshToken)
        prefs.setBooleanPref("is_logged_in", true)
    }

    private fun profile(): Resource<*> = runBlocking { profile.safeApiCall { profile.getProfile() }.let { it.convertResource(it) } }

    @Test
    fun loggedInCallsCarryTheAccessToken() {
        // No access token is stored yet, so the server refuses the profile call.
        assertTrue(profile() is Resource.Error)
        loggedIn()
        assertTrue(profile() is Resource.Success)
    }

    @Test
    fun errorBodyGivesItsMessage() {
        val result = login("000000") as Resource.Error
        assertEquals(400, result.errorCode)
        assertEquals("Incorrect PIN", result.error)
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        loggedIn()
        val old = prefs.getStringOrDefault("access_token", "")
        server.expireAccessTokens()
        assertTrue(profile() is Resource.Success)
        // The call succeeds and the stored token changes, so the client refreshed with
        // refresh_token and saved the new access token.
        assertNotEquals(old, prefs.getStringOrDefault("access_token", ""))
    }

    @Test
    fun expiredRefreshTokenLogsOut() {
        loggedIn()
        server.expireRefreshTokens()
        assertEquals("10001", (profile() as Resource.Error).error)
        // The default is true, so a missing key fails the check; only an explicit false written by
        // the client passes.
        assertFalse(prefs.prefs.getBoolean("is_logged_in", true))
        val logout = shadowOf(context).broadcastIntents.single { it.action == "logout" }
        assertEquals("10002", logout.getStringExtra("flag"))
    }
}
