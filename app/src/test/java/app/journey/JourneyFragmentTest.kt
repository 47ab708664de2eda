package app.journey

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentAddOnBinding
import com.evsatix.driver.databinding.BottomSheetFragmentModeSetupBinding
import com.evsatix.driver.databinding.BottomSheetFragmentNoteBinding
import com.evsatix.driver.databinding.BottomSheetJourneySummaryBinding
import com.evsatix.driver.databinding.ItemAddOnBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The journey panel in HomeActivity, driven by its swipe button from accepted to completed. */
@RunWith(RobolectricTestRunner::class)
class JourneyFragmentTest : OnJourneyTest() {

    private val modesSheet get() = BottomSheetFragmentModeSetupBinding.bind(sheet("ModeSetupBottomSheetFragment")!!.requireView())

    /** Ticks every row of the modes sheet and confirms it. */
    private fun confirmModes() {
        val rows = modesSheet.rvModes
        for (i in 0 until rows.adapter!!.itemCount) rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        modesSheet.btnConfirm.performClick()
    }

    @Test
    fun wholeJourneyFromAcceptedToCompleted() {
        open(stops = 1)
        // Arriving needs the ride modes confirmed first: the swipe opens them. Closing them unconfirmed keeps the
        // driver on route; confirming them sends the arrival.
        swipe()
        assertTrue(waitFor { sheet("ModeSetupBottomSheetFragment")?.isResumed == true })
        modesSheet.relClose.performClick()
        assertTrue(waitFor { sheet("ModeSetupBottomSheetFragment") == null })
        assertEquals(4, status())
        swipe()
        assertTrue(waitFor { sheet("ModeSetupBottomSheetFragment")?.isResumed == true })
        confirmModes()
        assertTrue(waitFor { status() == 5 && panel.journeyStatus == 5 })
        assertEquals(View.VISIBLE, binding.relWaiting.visibility)

        swipe()
        assertTrue(waitFor { status() == 6 && panel.journeyStatus == 6 })
        // Under way, the checklist hides with cl_pre_ride, its rows and their pills with it.
        assertTrue(waitFor { binding.root.isShown && binding.clPreRide.visibility == View.GONE })
        assertFalse(binding.tvModes.isShown)
        swipe()
        assertTrue(waitFor { status() == 7 && panel.journeyStatus == 7 })
        swipe()
        assertTrue(waitFor { status() in 10..12 && sheet("JourneySummaryBottomSheet")?.isResumed == true })
        assertFalse(panel.isAdded)
        val fare = journey().getAsJsonObject("fare")
        val summary = sheet("JourneySummaryBottomSheet")!!.requireView()
        assertEquals(fare["totalFare"].asDouble.toString(), BottomSheetJourneySummaryBinding.bind(summary).tvTotalAmount.text.toString())
    }

    @Test
    fun checklistConfirmsNotesModesAndAddOns() {
        open(addOns = true, notes = "Two large suitcases.")
        // Add-ons: "got it" needs every add-on ticked first.
        binding.addonsSetup.performClick()
        assertTrue(waitFor { sheet("AddOnBottomSheetFragment")?.isResumed == true })
        val addOnSheet = BottomSheetFragmentAddOnBinding.bind(sheet("AddOnBottomSheetFragment")!!.requireView())
        addOnSheet.btnGotIt.performClick()
        later()
        assertTrue(app.getString(R.string.touch_vehicle) in alerted() && sheet("AddOnBottomSheetFragment")!!.isResumed)
        ItemAddOnBinding.bind(addOnSheet.rvAddOn.findViewHolderForAdapterPosition(0)!!.itemView).mainLayout.performClick()
        addOnSheet.btnGotIt.performClick()
        assertTrue(waitFor { journey()["driverAddOnsSetup"].asBoolean && binding.tvAddOns.text.toString() == app.getString(R.string.st_done) })

        // Modes: confirming needs every mode ticked first.
        binding.modes.performClick()
        assertTrue(waitFor { sheet("ModeSetupBottomSheetFragment")?.isResumed == true })
        modesSheet.btnConfirm.performClick()
        later()
        assertTrue(app.getString(R.string.error_select_option) in alerted() && sheet("ModeSetupBottomSheetFragment")!!.isResumed)
        assertFalse(journey()["driverModesSetup"].asBoolean)
        confirmModes()
        assertTrue(waitFor { journey()["driverModesSetup"].asBoolean && binding.tvModes.text.toString() == app.getString(R.string.st_done) })

        // Notes are read on the phone only.
        binding.notesRead.performClick()
        assertTrue(waitFor { sheet("NoteBottomSheetFragment")?.isResumed == true })
        BottomSheetFragmentNoteBinding.bind(sheet("NoteBottomSheetFragment")!!.requireView()).footerButton.btnContinue.performClick()
        assertTrue(waitFor { prefs.getBoolean("is_note_read", false) })
        assertEquals(4, status())

        // With all done, a swipe far from the pickup asks the driver to check where they are instead of arriving.
        prefs.edit().putString("last_known_location_lat", "25.0").putString("last_known_location_lon", "55.0").commit()
        swipe()
        assertTrue(waitFor { sheet("ValidationBottomSheet")?.isResumed == true })
        assertEquals(4, status())
    }

    @Test
    fun aRefusedStatusChangeIsShownAndChangesNothing() {
        open("onRoute", "arrive")
        // The customer cancels while the driver waits at the pickup: starting is refused.
        server.cancelJourney(journeyId)
        swipe()
        assertTrue(waitFor { "Not allowed" in alerted() && !binding.btnSwipeJourney.isProgressVisible() })
        assertEquals(5, panel.journeyStatus)
        assertEquals(14, status())
    }

    @Test
    fun aSwipeLetGoHalfwaySnapsBackAndTheNextSwipeStillWorks() {
        open("onRoute", "arrive")
        val thumb = binding.btnSwipeJourney.findViewById<View>(R.id.thumb)
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f).forEach { (action, x) ->
            thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 0f, 0))
        }
        // swipe() first lets the thumb's snap-back run to its end.
        swipe()
        assertTrue(waitFor { status() == 6 && panel.journeyStatus == 6 })
    }
}
