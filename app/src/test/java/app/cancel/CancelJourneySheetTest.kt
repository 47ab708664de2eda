package app.cancel

import android.view.View
import app.audio.JourneyOptionType
import app.dialog.ConfirmDialog
import app.journey.OnJourneyTest
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Cancelling the journey on screen from its options, with a reason from the server's list. */
@RunWith(RobolectricTestRunner::class)
class CancelJourneySheetTest : OnJourneyTest() {

    @Test
    fun cancelWithAReason() {
        val sheet = openSheet()

        // Without a reason nothing is sent.
        sheet.binding.btnSubmit.btnContinue.performClick()
        later()
        assertTrue(app.getString(R.string.please_select_reason) in alerted() && server.recorded("cancel").isEmpty())

        sheet.binding.tvReason.performClick()
        val reasons = shown(sheet.reasonListPopup.binding!!.rvCancelReason)
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Vehicle problem", sheet.binding.tvReason.text.toString())
        sheet.binding.tvNote.setText("Flat tyre")
        later()
        sheet.binding.btnSubmit.btnContinue.performClick()
        assertTrue(waitFor { status() == 13 && cancelled()?.isShowing == true })
        val sent = server.recorded("cancel").single()
        assertEquals("r2", sent["reasonId"].asString)
        assertEquals("Flat tyre", sent["description"].asString)

        // OK on "journey cancelled" starts home afresh, without the journey.
        cancelled()!!.binding!!.tvDialogYes.performClick()
        assertTrue(waitFor { home.isFinishing })
        assertEquals(HomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aRefusedCancelLeavesTheSubmitButtonReadyToRetry() {
        val sheet = openSheet()
        sheet.binding.tvReason.performClick()
        shown(sheet.reasonListPopup.binding!!.rvCancelReason).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The customer cancels first, so the driver's cancel is refused.
        server.cancelJourney(journeyId)
        later()
        sheet.binding.btnSubmit.btnContinue.performClick()
        assertTrue(waitFor { "Not allowed" in alerted() })
        assertEquals(View.VISIBLE, sheet.binding.btnSubmit.btnContinue.visibility)
        assertEquals(View.GONE, sheet.binding.btnSubmit.progressBar.visibility)
    }

    /** Opens the cancel sheet of the journey on route, once its reason list has loaded. */
    private fun openSheet(): CancelJourneySheet {
        onRoute()
        val options = chooseOption(JourneyOptionType.CANCEL)
        val tag = "CancelJourneyBottomSheetFragment"
        assertTrue(waitFor { (options.childFragmentManager.findFragmentByTag(tag) as CancelJourneySheet?)?.isReasonListLoaded() == true })
        return options.childFragmentManager.findFragmentByTag(tag) as CancelJourneySheet
    }

    private fun cancelled() = ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull()

    private fun CancelJourneySheet.isReasonListLoaded() = isResumed && binding.tvReason.visibility == View.VISIBLE &&
        runCatching { reasonListPopup }.isSuccess
}
