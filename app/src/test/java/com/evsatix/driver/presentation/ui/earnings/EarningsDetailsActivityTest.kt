/*
 * Tests EarningsDetailsActivity's day, week and month tabs, whose pages all share
 * BaseFragment<FragmentEarningsBinding, EarningsViewModel>. page selects a tab and waits for its
 * first successful earnings answer. tap presses an arrow and waits for a newer successful answer,
 * told apart from the old one by reference. The journey counts shown are compared with
 * StandInSession.completedBetween over the same days, formatted with the four_journeys string.
 */
package com.evsatix.driver.presentation.ui.earnings

import android.content.Intent
import android.view.View
import app.earnings.DailyEarningsFragment
import app.earnings.EarningsFragment
import app.earnings.MonthlyEarningsFragment
import app.viewmodel.EarningsViewModel
import com.evsatix.driver.R
import com.evsatix.driver.data.model.request.EarningsRequest
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.FragmentEarningsBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment
import com.evsatix.driver.presentation.ui.drawer.StandInSession
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Earnings from the drawer: a day, a week and a month of the driver's completed journeys. */
@RunWith(RobolectricTestRunner::class)
class EarningsDetailsActivityTest {
    private val s = StandInSession()
    private val today = LocalDate.now()

    @After
    fun tearDown() = s.stop()

    private fun open(): EarningsDetailsActivity {
        s.logIn()
        return Robolectric.buildActivity(EarningsDetailsActivity::class.java, Intent(s.app, EarningsDetailsActivity::class.java)).setup().get()
    }

    /** The tab's page once its first answer is shown. */
    @Suppress("UNCHECKED_CAST")
    private fun page(activity: EarningsDetailsActivity, tab: Int): BaseFragment<FragmentEarningsBinding, EarningsViewModel> {
        activity.getBinding().tabLayout.getTabAt(tab)!!.select()
        assertTrue(s.waitFor { activity.supportFragmentManager.findFragmentByTag("f$tab")?.view != null })
        // Generic types are not checked at run time, so a page of the wrong type fails only when
        // one of its members is used.
        val page = activity.supportFragmentManager.findFragmentByTag("f$tab") as BaseFragment<FragmentEarningsBinding, EarningsViewModel>
        assertTrue(s.waitFor { page.viewModel.earnings.value is Resource.Success<*> })
        return page
    }

    /** Taps [view] and waits for the new answer. */
    private fun tap(page: BaseFragment<FragmentEarningsBinding, EarningsViewModel>, view: View) {
        // The current value is kept so the wait can tell a new answer from the old one by
        // identity.
        val before = page.viewModel.earnings.value
        // An arrow may be disabled while a request runs, so the tap waits until it is enabled.
        assertTrue(s.waitFor { view.isEnabled })
        view.performClick()
        assertTrue(s.waitFor { page.viewModel.earnings.value.let { it !== before && it is Resource.Success<*> } })
    }

    /**
     * four_journeys is a format string that takes the count.
     */
    private fun journeys(page: BaseFragment<*, *>, n: Int) = page.getString(R.string.four_journeys, n)

    @Test
    fun dayWeekAndMonthTabsCountTheirCompletedJourneys() {
        val activity = open()
        val day = page(activity, 0)
        assertTrue(day is DailyEarningsFragment)
        assertEquals(journeys(day, StandInSession.completedBetween(today, today)), day.binding.tvNumberOfJourneys.text.toString())

        val week = page(activity, 1)
        assertTrue(week is EarningsFragment)
        // DayOfWeek.value is 1 for Monday through 7 for Sunday. Subtracting it from any weekday
        // gives the Sunday before, and a Sunday is kept as it is.
        val sunday = if (today.dayOfWeek == DayOfWeek.SUNDAY) today else today.minusDays(today.dayOfWeek.value.toLong())
        assertEquals(journeys(week, StandInSession.completedBetween(sunday, sunday.plusDays(6))), week.binding.tvNumberOfJourneys.text.toString())

        val month = page(activity, 2)
        assertTrue(month is MonthlyEarningsFragment)
        // The month's count covers the 1st of the month up to today.
        assertEquals(journeys(month, StandInSession.completedBetween(today.withDayOfMonth(1), today)), month.binding.tvNumberOfJourneys.text.toString())
    }

    @Test
    fun dayNavigationNeverGoesPastToday() {
        val day = page(open(), 0) as DailyEarningsFragment
        val b = day.binding
        // Today is the latest day, so the next arrow starts hidden.
        assertEquals(View.GONE, b.ivNext.visibility)

        tap(day, b.ivPrevious)
        assertEquals(today.minusDays(1), day.selectedDate)
        // For a single day, both dates in the request are the same day.
        assertEquals(EarningsRequest(today.minusDays(1).toString(), today.minusDays(1).toString()), day.viewModel.earningsRequest.value)
        assertEquals(View.VISIBLE, b.ivNext.visibility)

        tap(day, b.ivNext)
        assertEquals(today, day.selectedDate)
        assertEquals(View.GONE, b.ivNext.visibility)
    }

    @Test
    fun weekWithoutJourneysShowsZeroAndNoExtras() {
        val week = page(open(), 1) as EarningsFragment
        tap(week, week.binding.ivPrevious)
        tap(week, week.binding.ivPrevious)
        // Two weeks back, the range still spans seven days, from start to start plus six.
        assertEquals(week.startLocalDate.plusDays(6), week.endLocalDate)
        assertEquals(journeys(week, 0), week.binding.tvNumberOfJourneys.text.toString())
        // A week without journeys shows no extras.
        assertEquals(0, week.extrasAdapter.itemCount)
    }

    @Test
    fun previousMonthRunsFromItsFirstToItsLastDay() {
        val month = page(open(), 2) as MonthlyEarningsFragment
        tap(month, month.binding.ivPrevious)
        val first = today.withDayOfMonth(1).minusMonths(1)
        // The request carries the end date first.
        assertEquals(EarningsRequest(first.plusMonths(1).minusDays(1).toString(), first.toString()), month.viewModel.earningsRequest.value)
        // The count covers the whole previous month, from its first day to its last.
        assertEquals(journeys(month, StandInSession.completedBetween(first, first.plusMonths(1).minusDays(1))), month.binding.tvNumberOfJourneys.text.toString())
    }
}
