/*
 * Drives PermissionActivity under Robolectric after the routing screen decides that a logged-in
 * driver still lacks permissions. It checks two paths: granting everything moves on to
 * HomeActivity, and two location denials turn the next tap into a settings dialog instead of
 * another system request. start() always goes through RoutingActivity first, so the screen
 * receives the exact intent the router built. Because Robolectric shows no real permission prompt,
 * tapAllowLocation and answerLocation do the prompt's part by hand, and the grants themselves are
 * set on the shadow application.
 */
package com.evsatix.driver.presentation.ui.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import com.evsatix.driver.presentation.ui.onboarding.RoutingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings

/** Permission onboarding for a logged-in driver who has not granted everything yet. */
@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest : LoggedInScreenTest() {

    /**
     * The router is set up first and its next started intent is taken, so the test fails early if
     * routing went anywhere but PermissionActivity. setup() runs create, start, post-create and
     * resume, so the returned screen is already interactive.
     */
    private fun start(): ActivityController<PermissionActivity> {
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(PermissionActivity::class.java, next).setup()
    }

    /**
     * Idling the main looper for one second runs anything the click posted with a delay of up to a
     * second, before the test reads the requested permission.
     */
    private fun PermissionActivity.tapAllowLocation() {
        binding.btnAllowLocation.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Delivers the system's answer straight to the activity with request code 101, the code the
     * first test sees the activity request with. Only fine location is reported, with the single
     * given result.
     */
    private fun PermissionActivity.answerLocation(result: Int) =
        onRequestPermissionsResult(101, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(result))

    @Test
    fun grantingEverythingLeadsHome() {
        val controller = start()
        val screen = controller.get()
        assertTrue(screen.binding.btnAllowLocation.isEnabled)
        screen.tapAllowLocation()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(101, asked.requestCode)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions.single())
        // The shadow app's granted set is updated before the callback, so any permission check the
        // screen makes afterwards agrees with the GRANTED result it is handed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen.answerLocation(PackageManager.PERMISSION_GRANTED)
        assertFalse(screen.binding.btnAllowLocation.isEnabled)
        assertTrue(prefs.getBoolean("Location permission issue", false))

        // The remaining permissions, the overlay right and the battery-optimisation exemption are
        // all granted outside the screen, as if in system settings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        // The pause/resume cycle is what makes the screen look at the grants again; once
        // everything is held, it starts HomeActivity with action_from set to its own name.
        controller.pause().resume()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals("PermissionActivity", next.getStringExtra("action_from"))
    }

    @Test
    fun twoDenialsSendTheDriverToSettingsInsteadOfAskingAgain() {
        val screen = start().get()
        // Each round taps, lets the request go out, then denies it. The activity counts denials in
        // prefs under the fine-location permission name, so two rounds leave the count at 2.
        repeat(2) {
            screen.tapAllowLocation()
            screen.answerLocation(PackageManager.PERMISSION_DENIED)
        }
        assertEquals(2, prefs.getInt(Manifest.permission.ACCESS_FINE_LOCATION, 0))
        // The last request object is kept so the next step can show that the third tap starts no
        // new system request; assertSame compares identity, so any fresh request would replace it.
        val lastRequest = shadowOf(screen).lastRequestedPermission
        screen.tapAllowLocation()
        assertSame(lastRequest, shadowOf(screen).lastRequestedPermission)
        // The tap shows the GeneralPermissionDialog fragment instead, and its permission_type
        // argument is 5 for this case.
        val dialog = screen.supportFragmentManager.findFragmentByTag("GeneralPermissionDialog") as DialogFragment
        assertEquals(5, dialog.requireArguments().getInt("permission_type"))
        dialog.requireView().findViewById<View>(R.id.btnGoToSettings).performClick()
        // The Go to settings button opens this package's app details page, addressed with the
        // package: scheme.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }
}
