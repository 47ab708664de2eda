/*
 * Walks the taxi login in LoginActivity. Choosing taxi is refused while the server does not know
 * the device id; once the device is registered, it leads to meter details, going online, a
 * greeting screen and HomeActivity. The id set in Settings.Secure is the one registered, and the
 * server's meter and vehicle data for it fill the meter screen and prefs. Both tries happen in one
 * activity, with a step back to the start screen in between.
 */
package app.taxi.login

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import app.dialog.ConfirmDialog
import app.pin.StartFragment
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.StandInServerTest
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.evsatix.driver.presentation.ui.onboarding.LoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The taxi login job in LoginActivity against the stand-in server: device login, meter details, greeting, home. */
@RunWith(RobolectricTestRunner::class)
class TaxiLoginTest : StandInServerTest() {
    private lateinit var activity: LoginActivity

    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.frame_container)

    private inline fun <reified F : Fragment> reach(): F {
        assertTrue("expected ${F::class.simpleName}, got ${shown()}", waitFor { shown() is F })
        return shown() as F
    }

    /**
     * Each tap is followed by a second of main-looper time, so taps come a second apart.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun unregisteredDeviceIsRefusedThenTaxiLoginGoesOnlineAndHome() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // Set before LoginActivity starts, so the device login uses this id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c21d7e04b68")
        val intent = Intent(app, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        click(reach<StartFragment>().binding.relTaxi)
        // Taxi stores vehicle type 2; limo stores 1.
        assertEquals(2, prefs.getInt("vehicle_type", 0))
        val taxi = reach<TaxiLoginFragment>()
        // The refusal comes as a dialog, not a screen change, so the latest dialog is polled.
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is ConfirmDialog })
        assertEquals("Device not registered.", (ShadowDialog.getLatestDialog() as ConfirmDialog).headline)

        // Once the device is registered, going back and choosing taxi again logs in.
        ShadowDialog.getLatestDialog().dismiss()
        // Only the server changes here; the app finds out on the next taxi choice.
        server.registerDevice("5f3a9c21d7e04b68")
        click(taxi.binding.ivBack)
        click(reach<StartFragment>().binding.relTaxi)
        val meter = reach<MeterDetailsFragment>()
        assertEquals("MTR-4471", meter.binding.tvMeterId.text.toString())
        assertEquals("T 10557", meter.binding.tvPlateNumber.text.toString())
        // The meter's vehicle becomes the selected vehicle, which going online sends below.
        assertEquals("veh-2", prefs.getString("selected_vehicle_id", null))

        // Robolectric has no Play services to answer the fused location request, so the fix that
        // fetchLocation keeps is given here.
        meter.lastLocation = Location("fused").apply { latitude = 25.2048; longitude = 55.2708 }
        click(meter.binding.footerButton.btnContinue)
        reach<SplashFragment>()
        // single() demands exactly one onlineStatus request, so the refused first try sent none.
        val online = server.recorded("onlineStatus").single()
        assertTrue(online.get("isOnline").asBoolean)
        assertEquals("veh-2", online.get("refVehicleId").asString)
        assertTrue(prefs.getBoolean("is_logged_in", false))

        // The greeting shows for 3 s, then home starts and login finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
