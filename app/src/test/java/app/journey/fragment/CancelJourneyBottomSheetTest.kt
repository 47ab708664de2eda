/*
 * Checks that reporting an issue on a started journey needs an issue picked, and that the report
 * then sends the picked issue, the note and the journey's state. The journey goes through onRoute,
 * arrive and start before the report option is tapped. The report sheet is looked up in the
 * options sheet's child fragment manager, not in home's.
 */
package app.journey.fragment

import app.audio.JourneyOptionType
import app.journey.OnJourneyTest
import com.evsatix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reporting an issue with a started journey from its options, with an issue from the server's list. */
@RunWith(RobolectricTestRunner::class)
class CancelJourneyBottomSheetTest : OnJourneyTest() {

    @Test
    fun reportAnIssue() {
        open("onRoute", "arrive", "start")
        val options = chooseOption(JourneyOptionType.REPORT_ISSUE)
        val tag = "ReportIssueBottomSheetFragment"
        // runCatching keeps polling until issueListPopup can be read, because reading it before
        // the sheet has set it throws.
        assertTrue(waitFor {
            (options.childFragmentManager.findFragmentByTag(tag) as CancelJourneyBottomSheet?)?.let { it.isResumed && runCatching { it.issueListPopup }.isSuccess } == true
        })
        val sheet = options.childFragmentManager.findFragmentByTag(tag) as CancelJourneyBottomSheet

        // Without an issue picked nothing is sent.
        sheet.binding.btnSubmit.btnContinue.performClick()
        later()
        assertTrue(app.getString(R.string.enter_reason_lbl) in alerted() && server.recorded("reportIssue").isEmpty())

        sheet.binding.tvReason.performClick()
        // Position 2 is the third issue: its label must fill tvReason and its id must go in the
        // report.
        shown(sheet.issueListPopup.binding!!.rvCancelReason).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("Item left in vehicle", sheet.binding.tvReason.text.toString())
        sheet.binding.tvNote.setText("A black umbrella")
        // Waits out the debounce left by the first submit tap.
        later()
        sheet.binding.btnSubmit.btnContinue.performClick()
        assertTrue(waitFor { server.recorded("reportIssue").isNotEmpty() && !sheet.isAdded })
        val sent = server.recorded("reportIssue").single()
        assertEquals("iss-3", sent["refConfigIssueId"].asString)
        assertEquals("A black umbrella", sent["notes"].asString)
        assertEquals(journeyId, sent["refJourneyId"].asString)
        assertEquals(6, sent["journeyStatus"].asInt)
    }
}
