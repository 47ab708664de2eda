/*
 * Handles taps on the monthly earnings screen: kinds 0 and 1 move the shown month forward or back,
 * and kinds 2 and 3 open or close the net fare or extras list the same way the daily screen does.
 * Month steps rebuild startDate and endDate from the current pair rather than from monthOffset,
 * which only controls the next arrow. They then update the title and send the range to the view
 * model, end date first.
 */
package app.earnings

import android.view.View
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentEarningsBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

// kind: 0 = next month, 1 = previous month, 2 = net fare toggle, else = extras toggle
class MonthlyEarningsClickListener(
    private val owner: MonthlyEarningsFragment,
    private val binding: FragmentEarningsBinding,
    private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                owner.monthOffset--
                if (owner.monthOffset == 0L)
                    binding.ivNext.visibility = View.GONE
                // This relies on endDate being the last day of the shown month, so March 31 gives
                // a start of April 1.
                owner.startDate = owner.endDate.plusDays(1)
                val yearNow = LocalDate.now()
                // For the current month the range stops at today: if today is April 15, April 1
                // plus 14 days gives April 15. Any other month runs to its last day, so April 1
                // plus 29 days gives April 30.
                owner.endDate =
                    if (owner.startDate.monthValue == yearNow.monthValue && owner.startDate.year == yearNow.year) {
                        owner.startDate.plusDays(yearNow.dayOfMonth - 1L)
                    } else {
                        owner.startDate.plusDays(owner.startDate.lengthOfMonth() - 1L)
                    }
                owner.selectedMonth =
                    owner.startDate.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
                binding.tvDateIndicator.text = owner.selectedMonth
                owner.viewModel.setDateRange(owner.endDate, owner.startDate)
            }

            1 -> {
                owner.monthOffset++
                if (owner.monthOffset != 0L)
                    binding.ivNext.visibility = View.VISIBLE
                // Going back, the day before the old start is the last day of the earlier month,
                // and subtracting its day-of-month minus one reaches the 1st. A start of April 1
                // gives March 31, and March 31 minus 30 days gives March 1.
                owner.endDate = owner.startDate.minusDays(1)
                owner.startDate = owner.endDate.minusDays(owner.endDate.dayOfMonth - 1L)
                owner.selectedMonth =
                    owner.startDate.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
                binding.tvDateIndicator.text = owner.selectedMonth
                owner.viewModel.setDateRange(owner.endDate, owner.startDate)
            }

            2 -> {
                owner.rowCount = owner.netFareAdapter.itemCount
                if (owner.netFareExpanded) {
                    binding.ivDropDown.setImageResource(R.drawable.ic_up_arrow)
                    owner.collapseView(binding.rvNetFare)
                } else {
                    binding.ivDropDown.setImageResource(R.drawable.ic_plus)
                    owner.expandView(binding.rvNetFare)
                }
                owner.netFareExpanded = !owner.netFareExpanded
            }

            else -> {
                owner.rowCount = owner.extrasAdapter.itemCount
                if (owner.extrasExpanded) {
                    binding.ivDropDownExtras.setImageResource(R.drawable.ic_up_arrow)
                    owner.collapseView(binding.rvExtras)
                } else {
                    binding.ivDropDownExtras.setImageResource(R.drawable.ic_plus)
                    owner.expandView(binding.rvExtras)
                }
                owner.extrasExpanded = !owner.extrasExpanded
            }
        }
    }
}
