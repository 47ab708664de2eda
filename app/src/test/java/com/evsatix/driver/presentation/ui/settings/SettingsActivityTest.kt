/*
 * Opens SettingsActivity, reads the two navigation-app rows as label and radio-state pairs, and
 * picks the second row. It then checks that the choice is saved in prefs, and that a freshly
 * opened screen shows it again after the first one is closed with back.
 */
package com.evsatix.driver.presentation.ui.settings

import android.content.Intent
import android.os.Looper
import app.ui.maps.MapItemViewHolder
import com.evsatix.driver.presentation.ui.LoggedInScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The navigation-app choice as the drawer opens the settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : LoggedInScreenTest() {

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()

    /**
     * Reads rows 0 and 1 as label-to-checked pairs. findViewHolderForAdapterPosition returns null
     * for a row that is not laid out, and the cast then fails the test.
     */
    private fun SettingsActivity.checked() = (0..1).map {
        val row = binding.mapsList.findViewHolderForAdapterPosition(it) as MapItemViewHolder
        row.binding.tvAddOn.text.toString() to row.binding.rbSelectedMap.isChecked
    }

    @Test
    fun choosingGoogleMapsIsKept() {
        val settings = open()
        // With nothing saved, Waze in row 0 is the checked one.
        assertEquals(listOf("Waze" to true, "Google Maps" to false), settings.checked())

        settings.binding.mapsList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The row position is what gets stored, so choosing Google Maps in row 1 saves 1 under
        // selected_map.
        assertEquals(1, prefs.getInt("selected_map", 0))
        assertEquals(listOf("Waze" to false, "Google Maps" to true), settings.checked())

        settings.binding.ivBack.performClick()
        assertTrue(settings.isFinishing)
        // A second, separately built settings screen reads the saved choice back from prefs.
        assertEquals(listOf("Waze" to false, "Google Maps" to true), open().checked())
    }
}
