/*
 * Gives each tab a localised title when a TabLayoutMediator attaches its tabs. Kind 5 gets three
 * titles and every other kind gets two.
 */
package app.tabs

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evsatix.driver.R

/** Tab titles by [kind]: 4 performance (week, month), 5 earnings (day, week, month). */
class TabConfigurator(private val context: Context, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val titles = if (kind == 5) {
            listOf(R.string.tab_daily, R.string.tab_weekly, R.string.tab_monthly)
        } else {
            listOf(R.string.tab_weekly, R.string.tab_monthly)
        }
        // position indexes the title list directly, so a position past the last title throws
        // IndexOutOfBoundsException.
        tab.text = context.getString(titles[position])
    }
}
