package com.evsatix.driver.network

import android.content.Context
import app.audio.AppPrefs
import app.data.repository.AppRepository
import app.data.repository.LoginRepository
import app.data.repository.getAppVersion
import com.evsatix.driver.data.model.request.CheckAccountRequest
import com.evsatix.driver.data.source.remote.api.AppApi
import com.evsatix.driver.data.source.remote.api.Resource
import com.google.android.play.core.appupdate.b_2
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = AppPrefs(context.getSharedPreferences("DriverSharedPreference", Context.MODE_PRIVATE))
    private val source = RemoteDataSource(prefs, context)
    private val appRepository by lazy { AppRepository(source.buildApi(AppApi::class.java, context)) }

    @Before
    fun setUp() {
        server.start()
        RemoteDataSource.BASE_URL = server.url("/api/").toString()
        b_2.b = context
        prefs.setStringPref("access_token", "old-token")
        prefs.setStringPref("refresh_token", "refresh-1")
        prefs.setBooleanPref("is_logged_in", true)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun json(code: Int, body: String) = MockResponse().setResponseCode(code).setBody(body)

    private fun version(): Resource<*> = runBlocking {
        val response = appRepository.safeApiCall { appRepository.getAppVersion() }
        response.convertResource(response)
    }

    @Test
    fun successCarriesTheHeadersAndTheBody() {
        server.enqueue(json(200, """{"data":{"appVersion":"1.5.4","forced":true},"message":"ok"}"""))
        val result = version()
        assertTrue(result is Resource.Success)
        val request = server.takeRequest()
        assertEquals("/api/config/version?device=da", request.path)
        assertEquals("old-token", request.getHeader("accessToken"))
        assertEquals("1.5.3", request.getHeader("appversion"))
        assertEquals("rideapp/da", request.getHeader("custom-ua"))
    }

    @Test
    fun errorBodiesGiveTheirMessage() {
        val login = LoginRepository(source.buildLoginApi())
        val request = CheckAccountRequest(501234567L, "+971")
        server.enqueue(json(400, """{"message":{"title":"Unknown number","description":"No account"}}"""))
        server.enqueue(json(404, """{"message":"Not found"}"""))
        val first = runBlocking { login.safeApiCall { login.checkAccount(request) }.let { it.convertResource(it) } }
        val second = runBlocking { login.safeApiCall { login.checkAccount(request) }.let { it.convertResource(it) } }
        assertEquals("Unknown number", (first as Resource.Error).error)
        assertEquals(400, first.errorCode)
        assertEquals("Not found", (second as Resource.Error).error)
    }

    @Test
    fun unauthorizedRefreshesTheTokenAndRetries() {
        server.enqueue(json(401, """{"data":{"flag":10001},"message":"Token expired"}"""))
        server.enqueue(json(200, """{"data":{"accessToken":"new-token"},"message":"","success":true}"""))
        server.enqueue(json(200, """{"data":{"appVersion":"1.5.3","forced":false},"message":"ok"}"""))
        assertTrue(version() is Resource.Success)
        server.takeRequest()
        val refresh = server.takeRequest()
        assertEquals("/api/auth/createNewToken", refresh.path)
        assertEquals("refresh-1", refresh.getHeader("refreshToken"))
        assertEquals("new-token", server.takeRequest().getHeader("accessToken"))
        assertEquals("new-token", prefs.getStringOrDefault("access_token", ""))
    }

    @Test
    fun expiredRefreshTokenLogsOut() {
        server.enqueue(json(401, """{"data":{"flag":10001},"message":"Token expired"}"""))
        server.enqueue(json(401, """{"data":{"flag":10002},"message":"Session expired"}"""))
        val result = version()
        assertEquals("10001", (result as Resource.Error).error)
        assertFalse(prefs.prefs.getBoolean("is_logged_in", true))
        val logout = shadowOf(context).broadcastIntents.single { it.action == "logout" }
        assertEquals("10002", logout.getStringExtra("flag"))
    }
}
