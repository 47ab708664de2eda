/*
 * Starts a BackendServer at construction and points RemoteDataSource's base and routes addresses
 * at it. It logs a driver in by storing the returned tokens in the app's shared preferences
 * through AppPrefs. Tests create one session per instance and call logIn or logInNewDriver before
 * building a screen. They poll with waitFor and call stop afterwards. completedBetween counts the
 * seeded driver's completed journeys within a date range, to compare with the counts the screens
 * show.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.content.Context
import android.os.Looper
import app.audio.AppPrefs
import app.data.repository.LoginRepository
import com.evsatix.driver.data.model.request.SetupPinRequest
import com.evsatix.driver.data.source.remote.api.OnboardingApi
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.LoginRequest
import com.evsatix.driver.domain.model.response.LoginResponse
import com.evsatix.driver.network.RemoteDataSource
import com.evsatix.driver.stub.BackendServer
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stand-in server and a driver logged in through it, kept the way the app's login keeps it. */
internal class StandInSession {
    val server: BackendServer = BackendServer.start()
    val app = RuntimeEnvironment.getApplication()
    val prefs = AppPrefs(app.getSharedPreferences("DriverSharedPreference", Context.MODE_PRIVATE))
    /**
     * A data source on the same prefs, used here only to build the login and onboarding APIs.
     */
    private val source = RemoteDataSource(prefs, app)

    init {
        RemoteDataSource.BASE_URL = server.baseUrl
        // Route requests go to the same server: for example, a base address ending in /api/
        // becomes one ending in /maps/api/.
        RemoteDataSource.BASE_URL_ROUTES = server.baseUrl.replace("/api/", "/maps/api/")
    }

    /** The seeded driver, by mobile number and PIN. */
    fun logIn() {
        val repo = LoginRepository(source.buildLoginApi())
        val request = LoginRequest(countryCode = "+971", deviceToken = "fcm", mobileNumber = 501234567L, pinPassword = "246810", mobileDeviceId = "dev")
        // runBlocking waits for the call. The cast fails the test unless login succeeded, and the
        // two data steps reach the LoginResponse payload.
        val data = runBlocking { repo.safeApiCall { repo.login(request) }.let { it.convertResource(it) } as Resource.Success<LoginResponse> }.data.data
        keep(data.accessToken, data.refreshToken)
    }

    /** The seeded driver without journeys, who sets up a PIN and is logged in by it. */
    fun logInNewDriver() {
        // Calls createPin directly, without a repository. The !! fails the test if the response
        // has no body.
        val data = runBlocking { source.buildApi(OnboardingApi::class.java, app).createPin(SetupPinRequest("+971", 509876543L, "135790")) }.body()!!.data
        keep(data.accessToken, data.refreshToken)
    }

    private fun keep(accessToken: String, refreshToken: String) {
        prefs.setStringPref("access_token", accessToken)
        prefs.setStringPref("refresh_token", refreshToken)
        // All three keys are written together, so the app sees a complete login.
        prefs.setBooleanPref("is_logged_in", true)
    }

    fun stop() = server.stop()

    /** Runs the main looper (delayed posts included) until [condition] holds or a few seconds pass. */
    fun waitFor(condition: () -> Boolean): Boolean {
        repeat(250) {
            // The clock moves 20 ms each round, so delayed posts come due: over 250 rounds, up to
            // five seconds of looper time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    companion object {
        /** Drop-off times of the seeded driver's completed journeys, in minutes from the server's start. */
        private val completedDropOffs = listOf(-1560L + 31, -2900L + 38, -90L + 17)

        /** How many of them fall in the days from [start] to [end]. */
        fun completedBetween(start: LocalDate, end: LocalDate): Int =
            completedDropOffs.count { LocalDateTime.now().plusMinutes(it).toLocalDate() in start..end }
    }
}
