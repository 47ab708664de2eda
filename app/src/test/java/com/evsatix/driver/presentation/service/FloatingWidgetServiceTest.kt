/*
 * Logs in through LoggedInScreenTest, marks the driver online on the server and in prefs, then
 * sends HomeActivity to the background and calls the Application's ON_STOP handler. The tests
 * check whether that starts FloatingWidgetService, which depends on the overlay permission. When
 * it starts, the service is built from the started intent and a tap on its view must open home.
 */
package com.evsatix.driver.presentation.service

import android.Manifest
import android.content.Intent
import android.view.MotionEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.evsatix.driver.presentation.ui.home.call
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The bubble the Application starts when an online driver leaves the app. */
@RunWith(RobolectricTestRunner::class)
class FloatingWidgetServiceTest : LoggedInScreenTest() {

    @Before
    fun setUp() {
        // The manifest's FirebaseInitProvider, which Android runs before the Application.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // The driver is marked online on the server and locally, so both sides agree before the
        // app is left.
        server.call(prefs.getString("access_token", "")!!, "PUT", "driver/onlineStatus", """{"isOnline":true,"refVehicleId":"veh-1"}""")
        prefs.edit().putBoolean("is_online", true).commit()
    }

    /**
     * Home goes to the background and the process lifecycle tells the Application (its ON_STOP is called
     * directly: ProcessLifecycleOwner is a process-wide singleton that earlier tests leave started).
     * Returns the bubble service the app started, if any.
     */
    private fun leaveHome(): Intent? {
        Robolectric.buildActivity(HomeActivity::class.java).setup().pause().stop()
        (app as ZedDriverApplication).onStop(ProcessLifecycleOwner.get())
        // This reads started services one by one until the bubble appears, skipping others such as
        // those home started; it returns null once the queue is empty.
        return generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == FloatingWidgetService::class.java.name }
    }

    /**
     * Both events fall on the same point, (50, 50), so a down followed by an up with no movement
     * counts as a tap.
     */
    private fun touch(service: FloatingWidgetService, action: Int) =
        service.floatingWidget.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, 50f, 0))

    @Test
    fun tappingTheBubbleOpensHome() {
        // The bubble is only started with the overlay permission, which is granted here before
        // leaving home.
        ShadowSettings.setCanDrawOverlays(true)
        val started = leaveHome()
        assertNotNull(started)
        val service = Robolectric.buildService(FloatingWidgetService::class.java, started).create().get()
        touch(service, MotionEvent.ACTION_DOWN)
        touch(service, MotionEvent.ACTION_UP)
        assertEquals(HomeActivity::class.java.name, shadowOf(service).nextStartedActivity.component?.className)
    }

    @Test
    fun noBubbleWithoutOverlayPermission() {
        // The overlay permission is left unset here, so leaving home starts no bubble.
        assertNull(leaveHome())
    }
}
