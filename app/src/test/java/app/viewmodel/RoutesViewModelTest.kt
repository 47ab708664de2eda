/*
 * Checks that RoutesViewModel turns the server's directions into a distance string. distance
 * points the routes base URL at the server and runs FetchDistanceCoroutine to completion. It then
 * idles the main looper so the posted result reaches distanceResult, and reads it.
 */
package app.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.AppViewModelFactory
import com.evsatix.driver.network.RemoteDataSource
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Road distance through RoutesAPI, answered by the stand-in's directions. */
@RunWith(RobolectricTestRunner::class)
class RoutesViewModelTest : LoggedInScreenTest() {

    private fun distance(origin: String, destination: String): String? {
        // A shared setting, so it stays pointed at the server for later code in the same process.
        RemoteDataSource.BASE_URL_ROUTES = server.routesBaseUrl
        // A fresh ViewModelStore gives each call its own view model.
        val viewModel = ViewModelProvider(ViewModelStore(), AppViewModelFactory.from(app))[RoutesViewModel::class.java]
        runBlocking { FetchDistanceCoroutine(origin, destination, viewModel).run() }
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.distanceResult.value
    }

    @Test
    fun distanceComesFromTheFirstLeg() {
        // Expects kilometres with one decimal, such as 12.3 km.
        assertTrue(distance("25.2048,55.2708", "25.0657,55.1713")!!.matches(Regex("\\d+\\.\\d km")))
    }

    @Test
    fun unreadableOriginGivesTheDefault() {
        assertEquals("0 m away", distance("somewhere", "25.0657,55.1713"))
    }
}
