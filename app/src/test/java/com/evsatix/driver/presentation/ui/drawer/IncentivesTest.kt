/*
 * Checks the incentives screen that DrawerNavigationActivity shows when its action_goto extra is
 * the incentives string. open logs in through StandInSession and stores the vehicle type, then
 * builds the activity. It waits until the fragment's progress bar is gone and its adapter holds
 * items. The test then compares the incentive titles and checks that the back arrow finishes the
 * activity.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.content.Intent
import android.view.View
import app.ui.fragments.IncentivesFragment
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.Incentive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Incentives, opened from the drawer through DrawerNavigationActivity, for the driver's vehicle type. */
@RunWith(RobolectricTestRunner::class)
class IncentivesTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and session, and
     * tearDown stops that server.
     */
    private val s = StandInSession()

    @After
    fun tearDown() = s.stop()

    private fun open(): Pair<DrawerNavigationActivity, IncentivesFragment> {
        s.logIn()
        // The value is written with commit, which is synchronous, so it is stored before the
        // activity is built.
        s.prefs.prefs.edit().putInt("vehicle_type", 1).commit()  // as the limousine login stores it
        val intent = Intent(s.app, DrawerNavigationActivity::class.java).putExtra("action_goto", s.app.getString(R.string.incentives))
        val activity = Robolectric.buildActivity(DrawerNavigationActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.layout_container) as IncentivesFragment
        // Both conditions are needed, because the spinner hiding alone does not show that the
        // adapter has received its items.
        assertTrue(s.waitFor { fragment.binding.pbIncentives.visibility == View.GONE && fragment.adapter.items != null })
        return activity to fragment
    }

    @Test
    fun limousineDriverSeesTheLimousineIncentivesAndBackCloses() {
        val (activity, fragment) = open()
        assertEquals(listOf("Weekend bonus", "Airport runs"), fragment.adapter.items!!.map { (it as Incentive).title })
        assertEquals(View.VISIBLE, fragment.binding.rvIncentives.visibility)
        fragment.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
