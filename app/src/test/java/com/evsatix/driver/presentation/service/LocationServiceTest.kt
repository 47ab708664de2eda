/*
 * Starts LocationService as home does and feeds fixes to PostLocationJob by hand. The tests then
 * check what BackendServer records under "location" and what the service keeps in prefs. Whether a
 * fix is posted depends on is_online and on how long it is since the last post; the fix is stored
 * locally in every case.
 */
package com.evsatix.driver.presentation.service

import android.Manifest
import android.content.Intent
import android.location.Location
import app.location.PostLocationJob
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The location service as home starts it. Fused location can't deliver fixes here, so each fix is handed to
 * PostLocationJob, the job the service's location flow runs for every fix.
 */
@RunWith(RobolectricTestRunner::class)
class LocationServiceTest : LoggedInScreenTest() {

    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun service(): LocationService {
        // ACTION_START is the action home uses to start the service.
        val start = Intent(app, LocationService::class.java).setAction(LocationService.ACTION_START)
        return Robolectric.buildService(LocationService::class.java, start).create().startCommand(0, 1).get()
    }

    /**
     * Each fix is stamped with the current time.
     */
    private fun fix(lat: Double, lng: Double) = Location("fused").apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }

    @Test
    fun onlineDriversFixIsPostedAndKept() {
        // The category stored here is the one sent with each posted fix.
        prefs.edit().putBoolean("is_online", true).putString("refVehicleCategoryId", "cat-limo").commit()
        val service = service()
        // A foreground notification shows that the service went to the foreground on start.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        PostLocationJob(service).run(fix(25.2, 55.27))
        assertTrue(waitFor { server.recorded("location").isNotEmpty() })
        val sent = server.recorded("location").single()
        assertEquals(25.2, sent.get("latitude").asDouble, 1e-9)
        assertEquals("cat-limo", sent.get("refVehicleCategoryId").asString)
        // The latitude is stored as its string form, so 25.2 reads back as "25.2".
        assertEquals("25.2", prefs.getString("last_known_location_lat", null))

        // A second fix within 18 s is kept but not posted.
        PostLocationJob(service).run(fix(25.3, 55.28))
        // The sleep gives a post time to arrive before the check that none did.
        Thread.sleep(200)
        assertEquals(1, server.recorded("location").size)
        assertEquals("25.3", prefs.getString("last_known_location_lat", null))
    }

    @Test
    fun offlineDriversFixIsNotPosted() {
        // is_online was never set, so the fix is not posted.
        val service = service()
        PostLocationJob(service).run(fix(25.2, 55.27))
        Thread.sleep(200)
        assertTrue(server.recorded("location").isEmpty())
        assertEquals("25.2", prefs.getString("last_known_location_lat", null))
    }
}
