/*
 * Shows performance for one Sunday-to-Saturday week. When the view is created, it computes the
 * current week, stores its bounds in the date fields and shows them as a label. On each resume
 * after that, it asks the view model for that week's data. The previous and next arrows get
 * debounced listeners that receive the fragment and its binding. Three view-model streams are
 * observed for the view's lifetime to fill the list and drive the loading and navigation state.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.viewmodel.PerformanceViewModel
import com.evsatix.driver.databinding.FragmentPerformanceBinding
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.driver.adapter.JourneyDetailsAdapter
import app.util.ResourceUtils
import com.evsatix.driver.presentation.ui.base.BaseFragment

class WeeklyPerformanceFragment : BaseFragment<FragmentPerformanceBinding, PerformanceViewModel>() {
    /**
     * Bounds of the shown week. They are set to the current week each time the view is created and
     * stay set while the view is recreated.
     */
    lateinit var startLocalDate: LocalDate
    lateinit var endLocalDate: LocalDate
    lateinit var selectedRangeString: String
    var timestamp: Long = 0L
    /**
     * Created once per fragment instance and reattached to the new RecyclerView each time the view
     * is created.
     */
    val adapter = JourneyDetailsAdapter(3)

    override fun onResume() {
        super.onResume()
        // The dates are only set in onViewCreated; without this check, reading them first would
        // throw.
        if (::startLocalDate.isInitialized) {
            // The end date is passed first, then the start date.
            viewModel.requestPerformances(endLocalDate, startLocalDate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var startDate: LocalDate = LocalDate.now()

        // DayOfWeek.value runs from 1 (Monday) to 7 (Sunday). Subtracting it lands on the
        // preceding Sunday, e.g. Wednesday (3) minus 3 days. Sunday itself is skipped because
        // subtracting 7 would go back a full week.
        if (startDate.dayOfWeek != DayOfWeek.SUNDAY) {
            // For example, a Saturday (value 6) goes back six days, so the range ends on today.
            startDate = startDate.minusDays(startDate.dayOfWeek.value.toLong())
        }
        // The range runs Sunday to Saturday inclusive, seven days.
        val endDate = startDate.plusDays(6)

        this.startLocalDate = startDate
        this.endLocalDate = endDate

        // The label is the month abbreviation and day, formatted in the device locale, for both
        // ends of the range.
        selectedRangeString =
            startDate.format(
                DateTimeFormatter.ofPattern(
                    "MMM d",
                    Locale.getDefault(),
                ),
            ) +
                    " - " +
                    endDate.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))

        binding.tvMonthWeekIndicator.text = selectedRangeString
        binding.rvPerformance.adapter = adapter
        // Next moves a week later (hidden again on reaching the current week), previous a week
        // earlier.
        ResourceUtils.setDebouncedClickListener(binding.ivNext, WeekNavigationClickListener(this, binding, 0))
        ResourceUtils.setDebouncedClickListener(binding.ivPrevious, WeekNavigationClickListener(this, binding, 1))
        // Kind 0 fills the list; kind 1 on resource drives the loading dialog and the navigation
        // state.
        viewModel.performanceItems.observe(viewLifecycleOwner, PerformanceCallback(this, 0))

        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, and registering them again in the next onViewCreated does not stack them.
        viewModel.request.observe(viewLifecycleOwner, PerformanceRequestHandler(viewModel, 1))

        viewModel.resource.observe(viewLifecycleOwner, PerformanceCallback(this, 1))
    }
}
