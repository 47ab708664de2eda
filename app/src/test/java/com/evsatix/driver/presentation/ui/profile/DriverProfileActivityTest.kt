/*
 * Drives the driver profile screen through Robolectric. openProfile builds the activity and waits
 * until the personal-info fragment shows a name. The phone-change tests go on from there: they
 * click edit, take the intent that click started and build PhoneNumberUpdateActivity from it. That
 * intent is kept in a field so the first phone test can hand the update's result back to the
 * profile. Alerts are read from the popup window a fragment holds, after the main looper has been
 * drained.
 */
package com.evsatix.driver.presentation.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import java.time.Duration
import app.pin.OtpFragment
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.DocumentUiModel
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import com.evsatix.driver.presentation.ui.base.BaseFragment
import driver.ui.CompanyFragment
import driver.ui.DocumentsFragment
import driver.ui.PersonalInfoFragment
import driver.ui.PhoneNumberFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The driver profile (opened from the drawer) and its phone-number change, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DriverProfileActivityTest : LoggedInScreenTest() {

    /**
     * Runs every task queued on the paused main looper, so posted UI work such as popups and
     * fragment changes is done before any assertion reads a view.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openProfile(): Pair<DriverProfileActivity, PersonalInfoFragment> {
        val activity = Robolectric.buildActivity(DriverProfileActivity::class.java, Intent(app, DriverProfileActivity::class.java)).setup().get()
        val personal = activity.supportFragmentManager.fragments.filterIsInstance<PersonalInfoFragment>().single()
        // The profile is filled in asynchronously, so the name field turning non-empty is taken as
        // the sign that the answer has been bound to the views.
        assertTrue(waitFor { personal.binding.tvNameValue.text.isNotEmpty() })
        return activity to personal
    }

    private fun alert(fragment: BaseFragment<*, *>): String? {
        idle()
        // Gives null while no popup is open, which lets waitFor poll on it; otherwise it reads the
        // title view inside the popup content.
        val popup: PopupWindow = fragment.popupHolder?.popupWindow ?: return null
        return popup.contentView.findViewById<TextView>(R.id.tvAlertTitle).text.toString()
    }

    private lateinit var intent: Intent

    /** The phone screen as the edit button starts it. */
    private fun openPhoneUpdate(): Triple<DriverProfileActivity, PhoneNumberUpdateActivity, PhoneNumberFragment> {
        val (profile, personal) = openProfile()
        personal.binding.ibEdit.performClick()
        // The edit click starts the phone screen for a result. The started intent is read from the
        // shadow and reused twice: to build the new activity, and later as the request intent
        // passed to receiveResult.
        intent = shadowOf(profile).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(PhoneNumberUpdateActivity::class.java, intent).setup().get()
        // The phone fragment must be the nav host's start fragment; if it is not, the cast fails
        // the test.
        return Triple(profile, activity, activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as PhoneNumberFragment)
    }

    private fun sendOtpTo(phone: PhoneNumberFragment, digits: String) {
        phone.binding.phoneBox.setText(digits)
        phone.binding.footerButton.btnContinue.performClick()
        // Clicks are debounced for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun enterOtp(otp: OtpFragment, code: String) {
        with(otp.binding) {
            // Writes one character per box, so the code needs at least four characters; for
            // example "1234" puts 1, 2, 3 and 4 into boxes one to four.
            listOf(etOtp1, etOtp2, etOtp3, etOtp4).forEachIndexed { i, box -> box.setText(code[i].toString()) }
            footerButton.btnContinue.performClick()
        }
    }

    /**
     * The OTP fragment is looked up in fragmentContainer; null means the code screen has not been
     * shown yet.
     */
    private fun otpScreen(activity: PhoneNumberUpdateActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as OtpFragment?

    @Test
    fun showsPersonalInfoDocumentsAndCompany() {
        val (activity, personal) = openProfile()
        assertEquals("Sami Karim", personal.binding.tvNameValue.text.toString())
        assertEquals("sami.karim@example.com", personal.binding.tvEmailValue.text.toString())
        assertEquals("Airport and city transfers.", personal.binding.tvBioValue.text.toString())

        activity.binding.viewPager.currentItem = 1
        idle()
        val docs = activity.supportFragmentManager.fragments.filterIsInstance<DocumentsFragment>().single()
        // The adapter's items are untyped, so each one is cast to DocumentUiModel before the names
        // are compared in order.
        assertEquals(listOf("Driving licence", "Permit"), (docs.adapter.items as List<*>).map { (it as DocumentUiModel).docName })
        activity.binding.viewPager.currentItem = 2
        idle()
        val company = activity.supportFragmentManager.fragments.filterIsInstance<CompanyFragment>().single()
        assertEquals("Gulf Line Transport", company.binding.tvCompanyValue.text.toString())
    }

    @Test
    fun changesThePhoneNumberWithTheSmsCode() {
        val (profile, activity, phone) = openPhoneUpdate()
        sendOtpTo(phone, "12345678")
        assertTrue(waitFor { otpScreen(activity) != null })
        val otp = otpScreen(activity)!!
        // The eight typed digits are shown behind +9715; the same string is the key for reading
        // back the code that was sent.
        assertEquals("+971512345678", otp.binding.tvPhone.text.toString())

        // Enters the code most recently recorded as sent to that number, read from the server
        // object rather than from the app.
        enterOtp(otp, server.lastOtp("+971512345678")!!)
        assertTrue(waitFor { activity.isFinishing })
        // The activity finishes after an error too; the update's own result tells them apart.
        assertTrue(otp.otpViewModel.updateResult.value is Resource.Success<*>)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        // The profile gets the result and reloads the changed number.
        shadowOf(profile).receiveResult(intent, result.resultCode, result.resultIntent)
        val personal = profile.supportFragmentManager.fragments.filterIsInstance<PersonalInfoFragment>().single()
        // Polls until the reloaded profile shows the new number; endsWith accepts any country
        // prefix shown in front of it.
        assertTrue(waitFor { personal.binding.tvPhoneValue.text.endsWith("512345678") })
    }

    @Test
    fun shortOrTakenNumberGetsNoCode() {
        val (_, activity, phone) = openPhoneUpdate()
        // Four digits fail the local check, so no code screen opens; idle lets the error view
        // update before it is read.
        sendOtpTo(phone, "1234")
        idle()
        assertEquals(View.VISIBLE, phone.binding.tvErrorPhone.visibility)
        assertEquals(app.getString(R.string.ph_invalid), phone.binding.tvErrorPhone.text.toString())
        assertNull(otpScreen(activity))

        // The driver's own number is refused by the server.
        sendOtpTo(phone, "01234567")
        assertTrue(waitFor { alert(phone) != null })
        // The refusal's title is what the alert shows as its title.
        assertEquals("Number in use", alert(phone))
        assertNull(otpScreen(activity))
    }

    @Test
    fun wrongCodeStaysOnTheCodeScreen() {
        val (_, activity, phone) = openPhoneUpdate()
        sendOtpTo(phone, "12345678")
        assertTrue(waitFor { otpScreen(activity) != null })
        val otp = otpScreen(activity)!!
        // Picks a four-digit code that differs from the one sent, so the entry is wrong even when
        // the random code happens to be "0000".
        val wrong = if (server.lastOtp("+971512345678") == "0000") "1111" else "0000"
        enterOtp(otp, wrong)
        assertTrue(waitFor { alert(otp) != null })
        assertEquals("Invalid OTP", alert(otp))
        // The activity stays open and the same OTP fragment is still shown, so the driver can try
        // again.
        assertTrue(!activity.isFinishing)
        assertEquals(otp, otpScreen(activity))
    }
}
