/*
 * Walks the limo login screens in LoginActivity against the server: start screen, phone check, PIN
 * entry, forgotten-PIN OTP and first PIN setup. Each test builds the activity, then moves on by
 * tapping and waiting for the fragment in frame_container to change type. Every tap is followed by
 * a second of main-looper time, so delayed work runs and the next tap comes a second later. Which
 * screen follows the phone check depends on the number: one driver has a PIN and gets PIN entry,
 * the other gets PIN setup.
 */
package app.pin

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.StandInServerTest
import com.evsatix.driver.presentation.ui.base.BaseFragment
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.evsatix.driver.presentation.ui.onboarding.LoginActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The limo login jobs in LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : StandInServerTest() {
    /**
     * Set by start; shown and reach throw if used before a test has called start.
     */
    private lateinit var activity: LoginActivity

    /** LoginActivity as RoutingActivity starts it for a driver with no session. */
    private fun start(): LoginActivity {
        val intent = Intent(app, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // Runs work posted during setup before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Only frame_container's fragment counts as the screen; dialogs and popups are not seen here.
     */
    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.frame_container)

    private inline fun <reified F : Fragment> reach(): F {
        // reified F lets the type check happen at run time, and the message names the screen
        // actually found when waitFor gives up.
        assertTrue("expected ${F::class.simpleName}, got ${shown()}", waitFor { shown() is F })
        return shown() as F
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Puts code's i-th character in the i-th box and empties boxes past its end, so "12345" over
     * six boxes leaves the sixth empty; extra characters are dropped.
     */
    private fun type(vararg boxes: EditText, code: String) = boxes.forEachIndexed { i, box -> box.setText(code.getOrNull(i)?.toString() ?: "") }

    @Test
    fun vehicleChoiceShowsDeviceBarcodeAndOpensPhoneLoginForLimo() {
        // Set before the activity starts, so the start screen shows this id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c21d7e04b68")
        start()
        val startScreen = reach<StartFragment>()
        assertEquals("5f3a9c21d7e04b68", startScreen.binding.tvAndroidId.text.toString())
        // Polled because the barcode may not be set yet when the screen first shows.
        assertTrue(waitFor { startScreen.binding.ivBarcode.drawable != null })
        click(startScreen.binding.relLimo)
        reach<PhoneLoginFragment>()
        assertEquals(1, prefs.getInt("vehicle_type", 0))
    }

    @Test
    fun phoneCheckRejectsShortNumberThenOpensPinEntry() {
        start()
        click(reach<StartFragment>().binding.relLimo)
        val phone = reach<PhoneLoginFragment>()
        // Four digits are too few, so the error shows and the screen stays.
        phone.binding.phoneBox.setText("0123")
        click(phone.binding.footerButton.btnContinue)
        assertEquals(View.VISIBLE, phone.binding.tvErrorPhone.visibility)
        assertTrue(shown() is PhoneLoginFragment)

        phone.binding.phoneBox.setText("01234567")
        // The box regroups the eight digits into groups of 1, 3 and 4 as they are set.
        assertEquals("0 123 4567", phone.binding.phoneBox.text.toString())
        click(phone.binding.footerButton.btnContinue)
        reach<EnterPinFragment>()
        // Stored as the +971 5 prefix followed by all eight typed digits.
        assertEquals("+971501234567", prefs.getString("phone_number", null))
    }

    /** From the start screen through the phone check with [local] (the digits after "+971 5"). */
    private fun checkPhone(local: String) {
        start()
        click(reach<StartFragment>().binding.relLimo)
        val phone = reach<PhoneLoginFragment>()
        phone.binding.phoneBox.setText(local)
        click(phone.binding.footerButton.btnContinue)
    }

    /**
     * Null unless the fragment's popup is showing, so polling waits for an alert that is actually
     * open.
     */
    private fun alert(fragment: BaseFragment<*, *>): String? =
        fragment.popupHolder?.popupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(R.id.tvAlertTitle)?.text?.toString()

    private fun pin(screen: EnterPinFragment, code: String) = with(screen.binding) {
        type(etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6, code = code)
        click(footerButton.btnContinue)
    }

    private fun grantPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)

    @Test
    fun pinLoginRejectsWrongPinThenStoresSessionAndGoesHome() {
        prefs.edit().putString("firebase_token", "fcm-token").commit()
        grantPermissions()
        checkPhone("01234567")
        val screen = reach<EnterPinFragment>()
        pin(screen, "135790")
        assertTrue(waitFor { alert(screen) == "Incorrect PIN" })
        assertFalse(prefs.getBoolean("is_logged_in", false))

        pin(screen, "246810")
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("login", false))
        assertTrue(prefs.getBoolean("is_logged_in", false))
        assertEquals("uid-5c21e7", prefs.getString("driver_id", null))
        // Polled rather than read once, as the token may not be stored yet when the checks above
        // pass.
        assertTrue(waitFor { !prefs.getString("access_token", null).isNullOrEmpty() })
    }

    @Test
    fun forgotPinSendsOtpRejectsWrongCodeAndResetsPin() {
        prefs.edit().putString("firebase_token", "fcm-token").commit()
        checkPhone("01234567")
        click(reach<EnterPinFragment>().binding.relForgotPin)
        val otp = reach<OtpFragment>()
        // The server keeps the last code sent to each number, so the test knows the right code
        // without an SMS.
        val code = server.lastOtp("+971501234567")!!
        // Choosing between two fixed codes always gives a code that differs from the real one.
        val wrong = if (code == "1111") "2222" else "1111"
        with(otp.binding) { type(etOtp1, etOtp2, etOtp3, etOtp4, code = wrong) }
        click(otp.binding.footerButton.btnContinue)
        assertTrue(waitFor { alert(otp) == "Invalid OTP" })

        // The resend link is live once its 20 s countdown has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        click(otp.binding.relResend)
        // A resend shows the send_otp_title alert and makes the server record a new code.
        assertTrue(waitFor { alert(otp) == app.getString(R.string.send_otp_title) })
        val resent = server.lastOtp("+971501234567")!!

        // The SMS with the code fills the boxes. Robolectric has no Play services, so the retriever's
        // start is answered here by the fragment's own success callback.
        ForgotPinObserver(otp, 0)(null)
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is $resent")
        app.sendBroadcast(sms)
        // Delivers the broadcast and runs the fragment's handling of it before the boxes are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The boxes together must hold the resent code, so the fragment took it out of the message
        // text.
        assertEquals(resent, with(otp.binding) { "${etOtp1.text}${etOtp2.text}${etOtp3.text}${etOtp4.text}" })
        click(otp.binding.footerButton.btnContinue)

        val reset = reach<SetUpPinFragment>()
        // The new PIN replaces the old one, and the next screen is PIN entry.
        with(reset.binding) { type(etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6, code = "112233") }
        click(reset.binding.footerButton.btnContinue)
        // The new PIN logs in.
        pin(reach<EnterPinFragment>(), "112233")
        assertTrue(waitFor { prefs.getBoolean("is_logged_in", false) })
    }

    @Test
    fun pinSetUpNeedsAllSixDigitsThenCreatesPin() {
        // This number's driver has no PIN yet, so the check leads to PIN setup.
        checkPhone("09876543")
        val setup = reach<SetUpPinFragment>()
        // The greeting's name comes from the server's answer, so it is polled.
        assertTrue(waitFor { setup.binding.tvGreeting.text.toString() == "Hi Lina Haddad" })
        with(setup.binding) { type(etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6, code = "12345") }
        click(setup.binding.footerButton.btnContinue)
        assertEquals(View.VISIBLE, setup.binding.tvErrorPin.visibility)

        // Only the sixth box is filled; the first five keep their digits.
        setup.binding.etOtp6.setText("6")
        click(setup.binding.footerButton.btnContinue)
        reach<EnterPinFragment>()
        assertEquals("+971509876543", prefs.getString("phone_number", null))
    }
}
