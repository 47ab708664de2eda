/*
 * Click handler for the weekly performance screen that shifts the shown seven-day range one week
 * forward (kind 0) or one week back (any other kind). Each click updates the fragment's timestamp
 * offset, its start and end dates, the "MMM d - MMM d" label and the visibility of the next arrow.
 * It then asks the view model for the performances in the new range.
 */
package app.ui.fragments

import android.view.View
import com.evsatix.driver.databinding.FragmentPerformanceBinding
import java.time.format.DateTimeFormatter
import java.util.Locale

class WeekNavigationClickListener(
    private val fragment: WeeklyPerformanceFragment,
    private val binding: FragmentPerformanceBinding,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        param as View
        when (kind) {
            0 -> {
                // Moving forward lowers timestamp by one, and reaching 0 hides the next arrow, so
                // the UI offers no step past that week.
                fragment.timestamp -= 1
                if (fragment.timestamp == 0L) {
                    binding.ivNext.visibility = View.GONE
                }
                fragment.apply {
                    // The new start is taken from the old end before end moves, so a range of days
                    // 1 to 7 becomes days 8 to 14.
                    startLocalDate = endLocalDate.plusDays(1)
                    endLocalDate = startLocalDate.plusDays(6)
                    // Month names come from the device's default locale.
                    selectedRangeString =
                        startLocalDate.format(
                            DateTimeFormatter.ofPattern(
                                "MMM d",
                                Locale.getDefault(),
                            ),
                        ) +
                            " - " +
                            endLocalDate.format(
                                DateTimeFormatter.ofPattern(
                                    "MMM d",
                                    Locale.getDefault(),
                                ),
                            )
                    binding.tvMonthWeekIndicator.text = selectedRangeString
                    // The end date is passed first, then the start.
                    viewModel.requestPerformances(
                        fragment.endLocalDate,
                        fragment.startLocalDate,
                    )
                }
            }

            else -> {
                fragment.timestamp += 1
                // Any nonzero offset after stepping back shows the next arrow again.
                if (fragment.timestamp != 0L) {
                    binding.ivNext.visibility = View.VISIBLE
                }
                fragment.apply {
                    // Here end moves first, computed from the old start, so days 8 to 14 become
                    // days 1 to 7; reversing the order would leave a gap.
                    endLocalDate = startLocalDate.minusDays(1)
                    startLocalDate = endLocalDate.minusDays(6)
                    selectedRangeString =
                        startLocalDate.format(
                            DateTimeFormatter.ofPattern(
                                "MMM d",
                                Locale.getDefault(),
                            ),
                        ) +
                            " - " +
                            endLocalDate.format(
                                DateTimeFormatter.ofPattern(
                                    "MMM d",
                                    Locale.getDefault(),
                                ),
                            )
                    binding.tvMonthWeekIndicator.text = selectedRangeString
                    // Same request as the forward branch, with the end date passed first.
                    viewModel.requestPerformances(
                        fragment.endLocalDate,
                        fragment.startLocalDate,
                    )
                }
            }
        }
    }
}
