/*
 * Handles taps on the daily earnings screen, choosing its action by kind: 0 and 1 step the shown
 * day forward or back, and 2 and 3 open or close the net fare or extras list. Day steps change the
 * owner's dayOffset, rebuild selectedDate from the fixed currentDate and send a one-day range to
 * the view model. List toggles set owner.rowCount first, because the owner's animations take their
 * height from it, and then flip the matching expanded flag.
 */
package app.earnings

import android.view.View
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentEarningsBinding
import java.time.format.DateTimeFormatter
import java.util.Locale

// kind: 0 = next day, 1 = previous day, 2 = net fare toggle, else = extras toggle
class DailyEarningsClickListener(
    private val owner: DailyEarningsFragment,
    private val binding: FragmentEarningsBinding,
    private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (this.kind) {
            0 -> {
                // The offset counts days back from currentDate, so lowering it moves toward today.
                // At 0 the shown day is today and the next arrow is hidden.
                owner.dayOffset--
                if (owner.dayOffset == 0L)
                    binding.ivNext.visibility = View.GONE
                // For example, offset 2 with a currentDate of June 10 gives June 8, and that day
                // is both the start and the end of the range.
                owner.selectedDate = owner.currentDate.minusDays(owner.dayOffset)
                binding.tvDateIndicator.text = owner.selectedDate.format(
                    DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.getDefault())
                )
                owner.viewModel.setDateRange(owner.selectedDate, owner.selectedDate)
            }

            1 -> {
                owner.dayOffset++
                if (owner.dayOffset != 0L)
                    binding.ivNext.visibility = View.VISIBLE
                owner.selectedDate = owner.currentDate.minusDays(owner.dayOffset)
                binding.tvDateIndicator.text = owner.selectedDate.format(
                    DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.getDefault())
                )
                owner.viewModel.setDateRange(owner.selectedDate, owner.selectedDate)
            }

            2 -> {
                owner.rowCount = owner.netFareAdapter.itemCount
                // The icon set here reflects the state after the toggle: an up arrow once
                // collapsed and a plus once expanded. The flag is flipped only after the animation
                // has been started.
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
