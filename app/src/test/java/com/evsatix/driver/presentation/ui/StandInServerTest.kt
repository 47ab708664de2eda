/*
 * Base for Robolectric screen tests that run against a BackendServer. Before each test it starts
 * the server and points RemoteDataSource.BASE_URL at it, and after each test it stops the server.
 * Subclasses read the app's preferences through prefs and poll with waitFor. Each round of waitFor
 * advances the main looper by step, checks the condition and sleeps 20 ms, giving up after 250
 * rounds.
 */
package com.evsatix.driver.presentation.ui

import android.content.Context
import android.os.Looper
import com.evsatix.driver.network.RemoteDataSource
import com.evsatix.driver.stub.BackendServer
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app pointed at the stand-in server, started for each test. */
abstract class StandInServerTest {
    protected lateinit var server: BackendServer
    protected val app = RuntimeEnvironment.getApplication()
    protected val prefs get() = app.getSharedPreferences("DriverSharedPreference", Context.MODE_PRIVATE)

    @Before
    fun startServer() {
        server = BackendServer.start()
        RemoteDataSource.BASE_URL = server.baseUrl
    }

    @After
    fun stopServer() = server.stop()

    /** How far the main looper's clock goes on at each round of [waitFor]; at zero it runs only what is due. */
    protected open val step: Duration = Duration.ZERO

    /** Runs the main looper until [condition] holds or a few seconds pass. */
    protected fun waitFor(condition: () -> Boolean): Boolean {
        // The loop runs 250 rounds with at least 20 ms of sleep each, about five seconds in all
        // before it returns false.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (condition()) return true
            // The sleep gives work on other threads, such as server replies, time to progress
            // between looper rounds.
            Thread.sleep(20)
        }
        return false
    }
}
