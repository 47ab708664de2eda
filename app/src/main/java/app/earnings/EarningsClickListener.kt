/*
 * Handles the earnings screen's clicks, with the action code choosing what a click does: move the
 * shown week forward or back, or open or close the net fare or extras list. Week moves rewrite the
 * fragment's start and end dates, its week offset and its range label, then pass the new range to
 * the view model. List toggles set the fragment's visibleRowCount before calling expand or
 * collapse, because the animated height is computed from that count.
 */
package app.earnings

import android.view.View
import app.viewmodel.EarningsViewModel
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentEarningsBinding
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Action 0 moves forward a week, 1 moves back a week, 2 toggles the net fare list, and any other
 * value toggles the extras list.
 */
class EarningsClickListener(
    val fragment: EarningsFragment,
    val binding: FragmentEarningsBinding,
    val action: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            // weekOffset counts how many weeks back from the current week are shown, so moving
            // forward lowers it, and the next arrow is hidden once it reaches 0 again.
            0 -> {
                // NEXT
                fragment.weekOffset--
                if (fragment.weekOffset == 0L) binding.ivNext.visibility = View.GONE
                // The new week begins the day after the old end and lasts seven days, so a week
                // ending on the 13th is replaced by the 14th through the 20th.
                val newStart = fragment.endLocalDate.plusDays(1)
                fragment.startLocalDate = newStart
                fragment.endLocalDate = newStart.plusDays(6)
                val fmt = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
                fragment.selectedRangeString =
                    fragment.startLocalDate.format(fmt) + " - " + fragment.endLocalDate.format(fmt)
                // The view model gets the end date first and the start date second, the same order
                // the fragment uses in onResume.
                binding.tvDateIndicator.text = fragment.selectedRangeString
                (fragment.viewModel as EarningsViewModel).setDateRange(fragment.endLocalDate, fragment.startLocalDate)
            }
            1 -> {
                // PREVIOUS
                fragment.weekOffset++
                if (fragment.weekOffset != 0L) binding.ivNext.visibility = View.VISIBLE
                // Going back, the new end is the day before the old start and the new start is six
                // days earlier, so the two weeks never overlap or leave a gap.
                val newEnd = fragment.startLocalDate.minusDays(1)
                fragment.endLocalDate = newEnd
                val newStart = newEnd.minusDays(6)
                fragment.startLocalDate = newStart
                val fmt = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
                fragment.selectedRangeString =
                    fragment.startLocalDate.format(fmt) + " - " + fragment.endLocalDate.format(fmt)
                binding.tvDateIndicator.text = fragment.selectedRangeString
                (fragment.viewModel as EarningsViewModel).setDateRange(fragment.endLocalDate, fragment.startLocalDate)
            }
            // The row count must be set before expand or collapse, since computeListHeight
            // multiplies it to get the target height.
            2 -> {
                // DROP DOWN (Net Fare)
                fragment.visibleRowCount = fragment.netFareAdapter.itemCount
                // A true flag means the list is open, so it is closed and shown with the down
                // arrow; the flag is flipped only after the animation has started.
                if (fragment.netFareExpanded) {
                    binding.ivDropDown.setImageResource(R.drawable.drop_down_down_icon)
                    fragment.collapse(binding.rvNetFare)
                } else {
                    binding.ivDropDown.setImageResource(R.drawable.drop_down_up_icon)
                    fragment.expand(binding.rvNetFare)
                }
                fragment.netFareExpanded = !fragment.netFareExpanded
            }
            else -> {
                // DROP DOWN (Extras)
                fragment.visibleRowCount = fragment.extrasAdapter.itemCount
                if (fragment.extrasExpanded) {
                    binding.ivDropDownExtras.setImageResource(R.drawable.drop_down_down_icon)
                    fragment.collapse(binding.rvExtras)
                } else {
                    binding.ivDropDownExtras.setImageResource(R.drawable.drop_down_up_icon)
                    fragment.expand(binding.rvExtras)
                }
                fragment.extrasExpanded = !fragment.extrasExpanded
            }
        }
    }
}
