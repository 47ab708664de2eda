/*
 * Checks the performance screens against the session's server. cards polls a list of
 * PerformanceUiModel as a map from itemId to value until card 3 reads 4.4. Card 2 is then compared
 * with StandInSession.completedBetween over the same days. The first test reads
 * PerformanceActivity's week tab and then its month tab. The second opens the month screen through
 * DrawerNavigationActivity and steps one month back and then forward again.
 */
package com.evsatix.driver.presentation.ui.drawer

import android.content.Intent
import android.view.View
import app.ui.fragments.PerformanceFragment
import app.ui.fragments.WeeklyPerformanceFragment
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.PerformanceUiModel
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Performance from the drawer: the week and month cards, and the month screen on its own. */
@RunWith(RobolectricTestRunner::class)
class PerformanceActivityTest {
    private val s = StandInSession()
    /**
     * today is read once per test instance, so every date a test computes starts from the same
     * day.
     */
    private val today = LocalDate.now()

    @After
    fun tearDown() = s.stop()

    /** The cards by id, once they show the server's answer (the driver's 4.4 rating in place of the zero tiles). */
    @Suppress("UNCHECKED_CAST")
    private fun cards(items: () -> Any?): Map<Int, String?> {
        // This is a lambda, so each call reads the adapter again; null items give an empty map
        // rather than failing.
        val cards = { (items() as List<PerformanceUiModel>?)?.associate { it.itemId to it.value }.orEmpty() }
        assertTrue(s.waitFor { cards()[3] == "4.4" })
        return cards()
    }

    @Test
    fun weekAndMonthTabsShowTheDriversFigures() {
        s.logIn()
        val activity = Robolectric.buildActivity(PerformanceActivity::class.java, Intent(s.app, PerformanceActivity::class.java)).setup().get()
        // The page for tab n is found under the tag f plus n. A non-null view means the page has
        // been created.
        assertTrue(s.waitFor { activity.supportFragmentManager.findFragmentByTag("f0")?.view != null })
        val week = activity.supportFragmentManager.findFragmentByTag("f0") as WeeklyPerformanceFragment
        val weekCards = cards { week.adapter.items }
        // The Sunday of this week. DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so a
        // Wednesday (3) minus 3 days gives the Sunday before, while a Sunday is kept as it is.
        val sunday = if (today.dayOfWeek == DayOfWeek.SUNDAY) today else today.minusDays(today.dayOfWeek.value.toLong())
        assertEquals(StandInSession.completedBetween(sunday, sunday.plusDays(6)).toString(), weekCards[2])
        assertEquals(6, weekCards.size)

        activity.getBinding().tabLayout.getTabAt(1)!!.select()
        assertTrue(s.waitFor { activity.supportFragmentManager.findFragmentByTag("f1")?.view != null })
        val month = activity.supportFragmentManager.findFragmentByTag("f1") as PerformanceFragment
        val monthCards = cards { month.adapter.items }
        // The month figure counts from the 1st up to today, not to the month's end.
        assertEquals(StandInSession.completedBetween(today.withDayOfMonth(1), today).toString(), monthCards[2])
    }

    @Test
    fun monthScreenFromTheDrawerStepsBackAWholeMonthAndReturnsToToday() {
        s.logIn()
        val intent = Intent(s.app, DrawerNavigationActivity::class.java).putExtra("action_goto", s.app.getString(R.string.performance))
        val activity = Robolectric.buildActivity(DrawerNavigationActivity::class.java, intent).setup().get()
        val month = activity.supportFragmentManager.findFragmentById(R.id.layout_container) as PerformanceFragment
        cards { month.adapter.items }
        // On the current month the next arrow is hidden.
        assertEquals(View.GONE, month.binding.ivNext.visibility)

        // The arrow is tapped only once it is enabled.
        assertTrue(s.waitFor { month.binding.ivPrevious.isEnabled })
        month.binding.ivPrevious.performClick()
        val first = today.withDayOfMonth(1).minusMonths(1)
        // Starting mid-month in month N, first is the 1st of month N-1 and the end is the day
        // before the 1st of month N, which covers the whole previous month.
        assertEquals(first.plusMonths(1).minusDays(1), month.endLocalDate)
        assertEquals(first, month.startLocalDate)
        assertEquals(View.VISIBLE, month.binding.ivNext.visibility)

        // The previous month's answer is awaited before the test steps forward again.
        assertTrue(s.waitFor { month.binding.ivNext.isEnabled && month.viewModel.resource.value is Resource.Success<*> })
        month.binding.ivNext.performClick()
        // Stepping forward into the current month ends the range at today again, and the next
        // arrow hides.
        assertEquals(today, month.endLocalDate)
        assertEquals(today.withDayOfMonth(1), month.startLocalDate)
        assertEquals(View.GONE, month.binding.ivNext.visibility)
    }
}
