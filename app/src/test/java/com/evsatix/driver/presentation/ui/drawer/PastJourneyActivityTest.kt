/*
 * Drives PastJourneyActivity against the session's server. The list fragment fills a
 * PastJourneyAdapter whose items mix PastJourneyListHeader day headers with JourneyListDetails
 * rows. openDetails finds a row by journey id, scrolls it into view and taps it. It then waits for
 * PastJourneyDetailsFragment in flContainer to show that journey's header. The rating and issue
 * tests open their bottom sheets from the details and read what the server recorded. Each test
 * logs in before opening the activity, so the tokens are stored when the screen starts.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.content.Intent
import android.view.View
import app.driver.adapter.ContentViewHolder
import app.driver.adapter.PastJourneyAdapter
import app.journey.fragment.CancelJourneyBottomSheet
import app.journey.fragment.RatingBottomSheetFragment
import app.ui.fragments.PastJourneyDetailsFragment
import app.ui.fragments.PastJourneyListFragment
import com.evsatix.driver.R
import com.evsatix.driver.domain.model.JourneyListDetails
import com.evsatix.driver.domain.model.PastJourneyListHeader
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.BottomSheetFragmentRatingBinding
import com.evsatix.driver.databinding.PopupCancelReasonBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Past journeys from the drawer: the paged list grouped by day, a journey's details, rating its customer, reporting an issue. */
@RunWith(RobolectricTestRunner::class)
class PastJourneyActivityTest {
    private val s = StandInSession()

    @After
    fun tearDown() = s.stop()

    private fun openList(): Pair<PastJourneyActivity, PastJourneyListFragment> {
        // Nothing here logs in, so callers must log in before this call because setup() starts the
        // screen.
        val activity = Robolectric.buildActivity(PastJourneyActivity::class.java, Intent(s.app, PastJourneyActivity::class.java)).setup().get()
        // single() fails the test if the activity holds no list fragment, or more than one.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<PastJourneyListFragment>().single()
        return activity to list
    }

    /**
     * The cast is nullable because the adapter is null until the list fragment attaches it, which
     * callers wait for.
     */
    private fun adapter(list: PastJourneyListFragment) = list.binding.rvPastJourneys.adapter as PastJourneyAdapter?

    /** Opens the details of [id] by tapping its row, and waits for them. */
    private fun openDetails(id: String): PastJourneyDetailsFragment {
        val (activity, list) = openList()
        assertTrue(s.waitFor { adapter(list) != null })
        // indexOfFirst gives -1 when no row has the id; the holder lookup below then finds nothing
        // and the cast fails the test.
        val position = adapter(list)!!.items.indexOfFirst { it is JourneyListDetails && it.refJourneyId == id }
        // RecyclerView creates holders only for rows in view, so the row is scrolled in and its
        // holder awaited before the tap.
        list.binding.rvPastJourneys.scrollToPosition(position)
        s.waitFor { list.binding.rvPastJourneys.findViewHolderForAdapterPosition(position) != null }
        (list.binding.rvPastJourneys.findViewHolderForAdapterPosition(position) as ContentViewHolder).binding.rootLayout.performClick()
        s.waitFor { activity.supportFragmentManager.findFragmentById(R.id.flContainer) != null }
        val details = activity.supportFragmentManager.findFragmentById(R.id.flContainer) as PastJourneyDetailsFragment
        // The header text changes to Journey plus the id once that journey's details are shown,
        // which proves the right journey loaded.
        assertTrue(s.waitFor { details.binding.tvHeader.text == "Journey $id" })
        return details
    }

    @Test
    fun closedJourneysAreListedNewestFirstUnderTheirDay() {
        s.logIn()
        val (_, list) = openList()
        assertTrue(s.waitFor { adapter(list) != null })
        val items = adapter(list)!!.items
        // Only the rows are compared here; the headers are checked separately below.
        val rows = items.filterIsInstance<JourneyListDetails>()
        // The rejected offer J-1005 and the upcoming J-1007 are not past journeys.
        assertEquals(listOf("J-1006", "J-1004", "J-1001", "J-1002", "J-1003"), rows.map { it.refJourneyId })
        // The list must open with a day header, never with a row.
        assertTrue(items.first() is PastJourneyListHeader)
        // Each distinct head of the rows, in order, must match the header names. For example, rows
        // with heads A, A, B need exactly the headers A and B, so each day's rows sit under one
        // header.
        assertEquals(rows.map { it.head }.distinct(), items.filterIsInstance<PastJourneyListHeader>().map { it.name })
        assertEquals(View.GONE, list.binding.pbPastJourneys.visibility)
    }

    @Test
    fun rowOpensTheJourneyWithItsFareAndRating() {
        s.logIn()
        val details = openDetails("J-1001")
        with(details.binding) {
            assertEquals(View.VISIBLE, scrollView.visibility)
            assertEquals("Downtown Boulevard, Tower 2", tvPickup.text.toString())
            assertEquals("Marina Walk, Gate 4", tvDestination.text.toString())
            // J-1001 was paid in cash, so the payment line uses the paid_via_cash string.
            assertEquals(details.getString(R.string.paid_via_cash), tvPaidCancel.text.toString())
            // Rated already: the value shows instead of the button.
            assertEquals(View.GONE, btnRateCustomer.visibility)
            assertEquals("5/5", tvRateValue.text.toString())
            // The fare breakdown list must hold at least one line.
            assertTrue(rvFare.adapter!!.itemCount > 0)
        }
    }

    @Test
    fun customerIsRatedOnlyOnceAStarIsChosen() {
        s.logIn()
        val details = openDetails("J-1006")
        details.binding.btnRateCustomer.performClick()
        s.waitFor { details.childFragmentManager.findFragmentByTag("RatingBottomSheetFragment") != null }
        val sheet = details.childFragmentManager.findFragmentByTag("RatingBottomSheetFragment") as RatingBottomSheetFragment
        // Binding the sheet's own view gives the test its ratingBar and its submit button.
        val sheetBinding = BottomSheetFragmentRatingBinding.bind(sheet.requireView())

        // With no star chosen, the tap must send nothing. The check below runs at once, without
        // waiting.
        sheetBinding.btnSubmit.btnContinue.performClick()
        assertTrue(s.server.recorded("rateCustomer").isEmpty())

        sheetBinding.ratingBar.rating = 4f
        // Enabling the submit button after a rating may take a looper round, so the test waits for
        // it.
        assertTrue(s.waitFor { sheetBinding.btnSubmit.btnContinue.isEnabled })
        sheetBinding.btnSubmit.btnContinue.performClick()
        // The rating value row showing means the reply to the rating has been handled on the
        // details screen.
        assertTrue(s.waitFor { details.binding.relRateValue.visibility == View.VISIBLE })
        // single() also proves that one submit sent exactly one request.
        val sent = s.server.recorded("rateCustomer").single()
        assertEquals("J-1006", sent.get("refJourneyId").asString)
        assertEquals(4, sent.get("rating").asInt)
        assertEquals(View.GONE, details.binding.btnRateCustomer.visibility)
    }

    @Test
    fun issueIsReportedOnlyOnceAReasonIsPicked() {
        s.logIn()
        val details = openDetails("J-1001")
        details.binding.linReportIssue.performClick()
        s.waitFor { details.childFragmentManager.findFragmentByTag("ReportIssueBottomSheetFragment") != null }
        val sheet = details.childFragmentManager.findFragmentByTag("ReportIssueBottomSheetFragment") as CancelJourneyBottomSheet
        // Submit is tried only after the issues have loaded, so the empty-reason case is not just
        // a list that is still loading.
        assertTrue(s.waitFor { sheet.viewModel.fetchIssuesResultLive.value is Resource.Success<*> })

        sheet.binding.btnSubmit.btnContinue.performClick()
        assertTrue(s.server.recorded("reportIssue").isEmpty())

        // The reason field is tapped only once it is enabled.
        assertTrue(s.waitFor { sheet.binding.tvReason.isEnabled })
        sheet.binding.tvReason.performClick()
        // The reason picker is a popup; its binding is cast to PopupCancelReasonBinding to reach
        // the list of reasons.
        val reasons = (sheet.issueListPopup.binding as PopupCancelReasonBinding).rvCancelReason
        assertTrue(s.waitFor { reasons.findViewHolderForAdapterPosition(1) != null })
        // Position 1 is the second reason, whose title and id iss-2 the checks below expect.
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Wrong pickup location", sheet.binding.tvReason.text.toString())
        sheet.binding.tvNote.setText("Pickup pin was across the road")
        assertTrue(s.waitFor { sheet.binding.btnSubmit.btnContinue.isEnabled })
        sheet.binding.btnSubmit.btnContinue.performClick()
        // The test waits for both the recorded request and the sheet leaving, since the sheet is
        // expected to close once the issue is sent.
        assertTrue(s.waitFor { s.server.recorded("reportIssue").isNotEmpty() && !sheet.isAdded })
        val sent = s.server.recorded("reportIssue").single()
        assertEquals("J-1001", sent.get("refJourneyId").asString)
        assertEquals("iss-2", sent.get("refConfigIssueId").asString)
    }

    @Test
    fun driverWithoutJourneysSeesTheEmptyMessage() {
        // logInNewDriver's account has no journeys, so the list has nothing to show.
        s.logInNewDriver()
        val (_, list) = openList()
        assertTrue(s.waitFor { list.binding.tvNoData.visibility == View.VISIBLE })
        assertEquals(list.getString(R.string.no_journeys), list.binding.tvNoData.text.toString())
        assertEquals(View.GONE, list.binding.pbPastJourneys.visibility)
    }

    @Test
    fun loadMorePastTheLastPageStopsItsSpinner() {
        s.logIn()
        val (_, list) = openList()
        assertTrue(s.waitFor { adapter(list) != null })
        val count = adapter(list)!!.itemCount
        // Scrolled to the end of the first page, the list offers the next one.
        list.binding.rvPastJourneys.scrollBy(0, 10_000)
        assertTrue(s.waitFor { list.binding.linLoadMore.visibility == View.VISIBLE })
        list.binding.linLoadMore.performClick()
        // offset is read straight after the tap, before any reply, and has already moved on by a
        // page to 20.
        assertEquals(20, list.offset)
        // The seeded driver has no further page. The spinner and the load-more row both hide, the
        // plus icon returns, and the item count stays unchanged.
        assertTrue(s.waitFor { list.binding.pbLoadMore.visibility == View.GONE && list.binding.linLoadMore.visibility == View.GONE })
        assertEquals(View.VISIBLE, list.binding.ivPlus.visibility)
        assertEquals(count, adapter(list)!!.itemCount)
    }
}
