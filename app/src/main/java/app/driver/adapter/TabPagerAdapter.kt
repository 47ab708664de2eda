/*
 * Supplies ViewPager2 pages for the earnings and performance screens, with the tab set chosen by
 * kind.
 */
package app.driver.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.earnings.DailyEarningsFragment
import app.earnings.EarningsFragment
import app.earnings.MonthlyEarningsFragment
import app.ui.fragments.PerformanceFragment
import app.ui.fragments.WeeklyPerformanceFragment

/** The tabs of a drawer screen by [kind]: 1 earnings (day, week, month), 2 performance (week, month). */
class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val kind: Int) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Any kind other than 1 gets the two performance tabs.
     */
    override fun getItemCount() = if (kind == 1) 3 else 2

    /**
     * A new fragment is created for each request. Among the earnings tabs, position 1 is
     * EarningsFragment and any position from 2 up is the monthly tab.
     */
    override fun createFragment(position: Int): Fragment = if (kind == 1) {
        when (position) {
            0 -> DailyEarningsFragment()
            1 -> EarningsFragment()
            else -> MonthlyEarningsFragment()
        }
    } else {
        if (position == 0) WeeklyPerformanceFragment() else PerformanceFragment()
    }
}
