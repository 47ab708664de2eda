/*
 * Opens UpcomingJourneyDetailsActivity for one journey id after logging in through StandInSession
 * and storing a last known position. It then polls with waitFor until the asynchronous load
 * settles. A known id must fill in the note, add-ons, ride mode, button text and a distance in km,
 * and store the id as the selected journey. An unknown id must still hide the loader and show the
 * scroll view, with journeyDetails left null.
 */
package com.evsatix.driver.presentation.ui.journey

import android.content.Intent
import android.view.View
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.drawer.StandInSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The upcoming journey's details, opened from home with the selected journey's id. */
@RunWith(RobolectricTestRunner::class)
class UpcomingJourneyDetailsActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own session, and
     * tearDown stops it afterwards.
     */
    private val s = StandInSession()

    @After
    fun tearDown() = s.stop()

    private fun open(refJourneyId: String): UpcomingJourneyDetailsActivity {
        // Logging in comes first; the coordinates are then written as strings into the session's
        // prefs, so the screen has a position to start its distance from.
        s.logIn()
        // The driver's last known position, as the location updates store it.
        s.prefs.setStringPref("last_known_location_lat", "25.2048")
        s.prefs.setStringPref("last_known_location_lon", "55.2708")
        val intent = Intent(s.app, UpcomingJourneyDetailsActivity::class.java).putExtra("refJourneyId", refJourneyId)
        return Robolectric.buildActivity(UpcomingJourneyDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun scheduledJourneyShowsItsGuestAddOnsModeNotesAndDistance() {
        val activity = open("J-1007")
        val b = activity.getBinding()
        // Both conditions are awaited because the loader can be gone before the distance text is
        // filled in; waiting on the loader alone could read an empty distance.
        assertTrue(s.waitFor { b.loader.visibility == View.GONE && b.tvDistance.text.isNotEmpty() })
        assertEquals(View.VISIBLE, b.scrollView.visibility)
        assertEquals("Two large suitcases.", b.tvNote.text.toString())
        assertEquals(View.VISIBLE, b.llAddons.visibility)
        assertEquals(2, activity.addOnAdapter.itemCount)
        assertEquals(View.VISIBLE, b.llSetupModes.visibility)
        assertEquals("Quiet ride", b.tvModeType.text.toString())
        assertEquals(activity.getString(R.string.view_details), b.btnPreRide.text.toString())
        assertTrue(b.tvDistance.text.endsWith(" km"))
        // Opening the details also records the journey id under selected_journey_id.
        assertEquals("J-1007", s.prefs.getStringOrDefault("selected_journey_id", ""))
    }

    @Test
    fun unknownJourneyEndsTheLoadingWithoutDetails() {
        val activity = open("J-9999")
        val b = activity.getBinding()
        // Only the loader is awaited here. The null journeyDetails that follows shows that a
        // failed lookup still ends the loading instead of leaving the spinner up.
        assertTrue(s.waitFor { b.loader.visibility == View.GONE })
        assertNull(activity.journeyDetails)
        assertEquals(View.VISIBLE, b.scrollView.visibility)
    }
}
