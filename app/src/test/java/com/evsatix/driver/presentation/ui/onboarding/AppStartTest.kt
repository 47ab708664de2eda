/*
 * Starts the app through the manifest's launch intent and follows RoutingActivity to its next
 * screen for three sessions: no session, an offline session, and one ended by a logout broadcast.
 * It then checks the update dialog that LoginActivity shows for versions reported by the server.
 * The first test also lays out and draws the login screen into a PNG at phone size, which needs
 * NATIVE graphics mode for real pixels. The update tests share updateDialogFor, which sets the
 * server's version before the login screen is built.
 */
package com.evsatix.driver.presentation.ui.onboarding

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import com.evsatix.driver.presentation.ui.StandInServerTest
import com.evsatix.driver.testing.ShadowPlayServices
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app starts from the manifest's launcher, as Android starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : StandInServerTest() {
    /**
     * The launch intent comes from the package manager, so the tests start whatever activity the
     * manifest declares as launcher; the !! fails at once if there is none.
     */
    private fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun startWithoutSessionLandsOnLogin() {
        // Only create() runs, because the router starts the next screen during onCreate, and its
        // next started activity can be read at once.
        Robolectric.buildActivity(RoutingActivity::class.java, launcher()).create()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).create().start().resume().get()
        // The start command shows this screen: its name and a picture of it, laid out at phone size.
        val root = login.window.decorView
        // A Robolectric window has no real size, so the view tree is measured with EXACTLY specs
        // and laid out at 720x1280 before being drawn into a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The start.screenshot system property can override the output path. Parent directories
        // are created first so the write also works on a fresh build tree.
        val png = File(System.getProperty("start.screenshot", "target/start-screen.png"))
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${login.javaClass.simpleName}; screen written to ${png.absolutePath}")
    }

    @Test
    fun offlineTaxiSessionLandsOnLoginAndFinishesTheRouter() {
        // commit() finishes writing before it returns, so the session values are in place before
        // the router reads them.
        prefs.edit().putBoolean("is_logged_in", true).putInt("vehicle_type", 2).putBoolean("is_online", false).commit()
        val router = Robolectric.buildActivity(RoutingActivity::class.java, launcher()).create().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The router finishes itself after handing over to login.
        assertTrue(router.isFinishing)
    }

    @Test
    @Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun logoutBroadcastClearsSessionAndRestarts() {
        // Firebase's init provider is set up before the broadcast because the logout path deletes
        // the FCM token.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        prefs.edit().putBoolean("is_logged_in", true).putString("access_token", "token").commit()
        // setPackage limits the broadcast to this app's receivers, and flag is sent as the string
        // extra.
        app.sendBroadcast(Intent("logout").setPackage(app.packageName).putExtra("flag", "10002"))
        // Logout follows the FCM token deletion, which ends on a background thread.
        waitFor { !prefs.getBoolean("is_logged_in", false) }

        assertFalse(prefs.getBoolean("is_logged_in", false))
        assertNull(prefs.getString("access_token", null))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(RoutingActivity::class.java.name, next.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK on the restart intent shows that the old back stack is dropped.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /**
     * Sets the version and forced flag the server reports, builds the login screen and waits for a
     * fragment tagged UpdateDialog. When none appears, the wait's result is ignored and the lookup
     * returns null, which the current-version test relies on.
     */
    private fun updateDialogFor(version: String, forced: Boolean): DialogFragment? {
        server.setVersion(version, forced)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitFor { login.supportFragmentManager.findFragmentByTag("UpdateDialog") != null }
        return login.supportFragmentManager.findFragmentByTag("UpdateDialog") as DialogFragment?
    }

    @Test
    fun forcedVersionFromServerShowsTheUpdateDialog() {
        val dialog = updateDialogFor("9.9.9", forced = true)
        // The forced flag reaches the dialog as its is_force_update argument.
        assertTrue(dialog != null && dialog.requireArguments().getBoolean("is_force_update"))
    }

    @Test
    fun shorterButNewerVersionShowsTheUpdateDialog() {
        // "1.6" is newer than the installed 1.5.3 although it has fewer digits.
        val dialog = updateDialogFor("1.6", forced = true)
        assertTrue(dialog != null && dialog.requireArguments().getBoolean("is_force_update"))
    }

    @Test
    fun currentVersionShowsNoUpdateDialog() {
        // An equal version must not prompt, so the wait runs out and null comes back.
        assertNull(updateDialogFor("1.5.3", forced = true))
    }
}
