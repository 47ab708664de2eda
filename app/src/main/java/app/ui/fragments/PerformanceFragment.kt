/*
 * Shows performance figures for one calendar month at a time. It holds the selected range and
 * monthOffset, which MonthNavigationListener rewrites from the arrow buttons. It seeds the list
 * with zero-valued placeholder items and asks PerformanceViewModel for the range. The view model's
 * request, item and resource streams then drive PerformanceRequestHandler and PerformanceObserver,
 * which start the fetch, fill the adapter and switch the loading state.
 */
package app.ui.fragments

import com.evsatix.driver.R
import android.os.Bundle
import android.view.View
import app.cancel.DelegatingObserver
import app.driver.adapter.JourneyDetailsAdapter
import app.viewmodel.PerformanceViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentPerformanceBinding
import com.evsatix.driver.domain.model.PerformanceUiModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.evsatix.driver.presentation.ui.base.BaseFragment

class PerformanceFragment : BaseFragment<FragmentPerformanceBinding, PerformanceViewModel>() {

    var monthOffset = 0L
    val adapter = JourneyDetailsAdapter(3)
    lateinit var endLocalDate: java.time.LocalDate
    lateinit var startLocalDate: java.time.LocalDate
    lateinit var selectedMonth: String

    override fun onResume() {
        super.onResume()
        // Re-requests the current range on each resume. The check avoids reading the lateinit
        // dates before onViewCreated has set them.
        if (this::startLocalDate.isInitialized) {
            viewModel.requestPerformances(endLocalDate, startLocalDate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        endLocalDate = LocalDate.now()
        // Opens on the current month up to today: on 17 June, subtracting 16 days gives a start of
        // 1 June.
        startLocalDate = endLocalDate.minusDays(endLocalDate.dayOfMonth.minus(1L))
        selectedMonth = startLocalDate.format(
            DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
        )

        binding.tvMonthWeekIndicator.text = selectedMonth
        binding.rvPerformance.adapter = adapter

        ResourceUtils.setDebouncedClickListener(binding.ivNext, MonthNavigationListener(this, binding, 0))
        ResourceUtils.setDebouncedClickListener(binding.ivPrevious, MonthNavigationListener(this, binding, 1))

        // Item lists go to PerformanceObserver mode 0 for the adapter, resource states go to mode
        // 1 for the loader and arrows, and requests go to PerformanceRequestHandler, which runs
        // the fetch.
        viewModel.performanceItems.observe(viewLifecycleOwner, DelegatingObserver(11, PerformanceObserver(this, 0)))
        viewModel.request.observe(viewLifecycleOwner, DelegatingObserver(11, PerformanceRequestHandler(viewModel, 0)))
        viewModel.resource.observe(viewLifecycleOwner, DelegatingObserver(11, PerformanceObserver(this, 1)))

        // period takes the value of getVehicleType(). Only a value of 1 adds the acceptance item
        // below, so the list has 5 or 6 entries.
        val period = viewModel.sessionConfig.getVehicleType()

        // Zero-valued placeholders with ids 1 to 6, in order, are set through the observed
        // LiveData so the adapter has rows to show.
        viewModel.performanceItems.value = arrayListOf(
            PerformanceUiModel(
                1,
                ResourceUtils.string(R.string.earnings),
                R.drawable.ic_icon_estimated_earnings,
                "0.00"
            ),
            PerformanceUiModel(
                2,
                ResourceUtils.string(R.string.journeys),
                R.drawable.ic_icon_journeys,
                "0"
            ),
            PerformanceUiModel(
                3,
                ResourceUtils.string(R.string.rating),
                R.drawable.ic_icon_rating,
                "0"
            ),
            PerformanceUiModel(
                4,
                ResourceUtils.string(R.string.online_hours),
                R.drawable.ic_icon_online_hours,
                "0"
            ),
        ).also { list ->
            if (period == 1) {
                list.add(PerformanceUiModel(
                    5,
                    ResourceUtils.string(R.string.acceptance),
                    R.drawable.ic_icon_acceptance,
                    "0%"
                ))
            }
            list.add(PerformanceUiModel(
                6,
                ResourceUtils.string(R.string.completion),
                R.drawable.ic_icon_completion,
                "0%"
            ))
        }

        // Arguments go end first, then start, as in every call to requestPerformances in these
        // files.
        viewModel.requestPerformances(endLocalDate, startLocalDate)
    }
}
