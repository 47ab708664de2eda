/*
 * Moves the performance screen one calendar month forward (mode 0) or back (any other mode) on a
 * click. It rewrites the date range, month label and offset held in PerformanceFragment, then asks
 * the fragment's view model for that range. Both branches keep startLocalDate on a month's first
 * day. They keep endLocalDate on that month's last day, or on today for the current month.
 * monthOffset counts how many months the shown month lies behind the current one.
 */
package app.ui.fragments

import android.view.View
import com.evsatix.driver.databinding.FragmentPerformanceBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class MonthNavigationListener(private val fragment: PerformanceFragment, private val binding: FragmentPerformanceBinding, private val mode: Int) : (View) -> Unit {
    override fun invoke(p0: View) = when (mode) {
        0 -> {
            // Reaching an offset of 0 means the current month is shown, so the forward arrow is
            // hidden.
            fragment.monthOffset--
            if (fragment.monthOffset == 0L) {
                binding.ivNext.visibility = View.GONE
            }
            // This relies on endLocalDate being a month's last day, so the day after it is the
            // next month's first day.
            fragment.startLocalDate = fragment.endLocalDate.plusDays(1)
            // The current month ends today, earlier months on their last day
            fragment.endLocalDate = LocalDate.now().let {
                if (fragment.startLocalDate.monthValue == it.monthValue && fragment.startLocalDate.year == it.year) {
                    fragment.startLocalDate.plusDays(it.dayOfMonth.minus(1).toLong())
                } else {
                    // For example, start 1 March 2024 has 31 days, and adding 30 gives an end of
                    // 31 March.
                    fragment.startLocalDate.plusDays(
                        fragment.startLocalDate.lengthOfMonth().minus(1).toLong()
                    )
                }
            }
            fragment.selectedMonth = fragment.startLocalDate.format(
                DateTimeFormatter.ofPattern(
                    "MMMM yyyy", Locale.getDefault()
                )
            )
            binding.tvMonthWeekIndicator.text = fragment.selectedMonth
            fragment.viewModel.requestPerformances(fragment.endLocalDate, fragment.startLocalDate)
            Unit
        }

        else -> {
            fragment.monthOffset++
            if (fragment.monthOffset != 0L) {
                binding.ivNext.visibility = View.VISIBLE
            }
            fragment.endLocalDate = fragment.startLocalDate.minusDays(1)
            fragment.startLocalDate = fragment.endLocalDate.minusDays(fragment.endLocalDate.dayOfMonth.minus(1L))
            fragment.selectedMonth = fragment.startLocalDate.format(
                DateTimeFormatter.ofPattern(
                    "MMMM yyyy", Locale.getDefault()
                )
            )
            binding.tvMonthWeekIndicator.text = fragment.selectedMonth
            fragment.viewModel.requestPerformances(fragment.endLocalDate, fragment.startLocalDate)
            Unit
        }
    }

}
