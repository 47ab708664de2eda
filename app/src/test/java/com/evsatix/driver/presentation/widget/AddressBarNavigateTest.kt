/*
 * On a journey set up by OnJourneyTest, checks that the home map's address bar sends the pickup to
 * the navigation app chosen in settings. Waze is used by default, and Google Maps once the second
 * settings row is picked. The pickup coordinates are read from the server's fetchOne reply, and
 * the bar is awaited until it holds the same values, so both navigation URIs can be compared
 * exactly.
 */
package com.evsatix.driver.presentation.widget

import android.content.Intent
import app.home.MapFragment
import app.journey.OnJourneyTest
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The address bar's navigate button hands the pickup to the navigation app chosen in settings. */
@RunWith(RobolectricTestRunner::class)
class AddressBarNavigateTest : OnJourneyTest() {

    @Test
    fun navigateOpensTheChosenApp() {
        onRoute()
        val bar = (home.supportFragmentManager.findFragmentById(R.id.frame_map) as MapFragment).addressBar
        // The api helper returns the parsed reply, and the journey sits under its data object.
        val journey = api("driver/journey/fetchOne", """{"refJourneyId":"$journeyId"}""").getAsJsonObject("data")
        val (lat, lng) = journey["pickupLatitude"].asDouble to journey["pickupLongitude"].asDouble
        // Plain == is used on doubles, so the bar must hold exactly the values from the reply.
        assertTrue(waitFor { bar.latitude == lat && bar.longitude == lng })

        later()
        bar.binding!!.linNavigation.performClick()
        val waze = shadowOf(home).nextStartedActivity
        assertEquals("com.waze", waze.`package`)
        // Waze gets a web link with the comma between latitude and longitude encoded as %2C, for
        // example ll=25.2%2C55.3.
        assertEquals("https://www.waze.com/ul?ll=$lat%2C$lng&navigate=yes&zoom=17", waze.dataString)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        // Picking row 1 in a separate settings screen is enough; the next click on the unchanged
        // home screen already uses Google Maps.
        settings.binding.mapsList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        later()
        bar.binding!!.linNavigation.performClick()
        val maps = shadowOf(home).nextStartedActivity
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // Google Maps gets a google.navigation URI with an unencoded comma and mode=d.
        assertEquals("google.navigation:q=$lat,$lng&mode=d", maps.dataString)
    }
}
