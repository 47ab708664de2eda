/*
 * Shows the driver's earnings one week at a time, starting on the Sunday of the current week and
 * ending on the following Saturday. When the view is created it sets the dates and label, hides
 * the graph views, attaches the two list adapters and registers four debounced click listeners.
 * Those listeners change this fragment's public fields directly. Earnings data comes from view
 * model LiveData tied to the view lifecycle. expand and collapse animate a list's height toward a
 * value that depends on visibleRowCount, so that count must be set before either is called.
 */
package app.earnings

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.cancel.DelegatingObserver
import app.driver.adapter.JourneyDetailsAdapter
import app.journey.VisibilityAnimatorListener
import app.journey.ViewHeightUpdater
import app.ui.events.ActionDispatcher
import app.viewmodel.EarningsViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentEarningsBinding
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.evsatix.driver.presentation.ui.base.BaseFragment

class EarningsFragment : BaseFragment<FragmentEarningsBinding, EarningsViewModel>() {

    /**
     * Set in onViewCreated and then moved by the click listener. It always stays six days before
     * endLocalDate.
     */
    lateinit var startLocalDate: LocalDate
    /**
     * 0 means the current week, and each step back to an older week adds one.
     */
    var weekOffset: Long = 0
    lateinit var selectedRangeString: String
    lateinit var endLocalDate: LocalDate

    val netFareAdapter = JourneyDetailsAdapter(2)
    val extrasAdapter = JourneyDetailsAdapter(2)

    var extrasExpanded = false
    var netFareExpanded = false
    /**
     * The number of rows used for the next expand or collapse height, written by the click
     * listener from the adapter's item count.
     */
    var visibleRowCount = 0

    override fun onResume() {
        super.onResume()
        // The dates are lateinit, so this check skips the reload until onViewCreated has set them,
        // instead of throwing.
        if (::startLocalDate.isInitialized) {
            viewModel.setDateRange(endLocalDate, startLocalDate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val today = LocalDate.now()
        // DayOfWeek.value runs from 1 for Monday to 7 for Sunday. Subtracting it from a Wednesday
        // (3) goes back three days to Sunday. A Sunday is kept as it is, because subtracting 7
        // would jump back a whole week.
        val calculatedStartDate = if (today.dayOfWeek.value != DayOfWeek.SUNDAY.value) {
            today.minusDays(today.dayOfWeek.value.toLong())
        } else {
            today
        }
        startLocalDate = calculatedStartDate
        endLocalDate = calculatedStartDate.plusDays(6)
        // The "MMM d" pattern in the default locale gives a label like "Jun 8 - Jun 14".
        val dateFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
        selectedRangeString = startLocalDate.format(dateFormatter) + " - " + endLocalDate.format(dateFormatter)
        binding.tvDateIndicator.text = selectedRangeString

        with(binding) {
            // 1. Remove the chart (graph) from view
            tvHighestValue.visibility = View.GONE
            vHighestValue.visibility = View.GONE
            rvWeeklyEarningsGraph.visibility = View.GONE

            // 2. Initialize RecyclerViews with adapters
            rvNetFare.adapter = netFareAdapter
            rvExtras.adapter = extrasAdapter

            // 3. Setup click listeners for navigation and toggles
            ResourceUtils.setDebouncedClickListener(ivNext, EarningsClickListener(this@EarningsFragment, this, 0))
            ResourceUtils.setDebouncedClickListener(ivPrevious, EarningsClickListener(this@EarningsFragment, this, 1))
            ResourceUtils.setDebouncedClickListener(rootLayoutNetFare, EarningsClickListener(this@EarningsFragment, this, 2))
            ResourceUtils.setDebouncedClickListener(rootLayoutExtras, EarningsClickListener(this@EarningsFragment, this, 3))
        }

        // 4. Observe ViewModel state and handle it
        with(viewModel) {
            // Observing with viewLifecycleOwner stops these callbacks when the view is destroyed,
            // even if the fragment itself remains.
            earningsRequest.observe(
                viewLifecycleOwner,
                DelegatingObserver(17, EarningsRequestListener(this, 2))
            )

            earnings.observe(
                viewLifecycleOwner,
                DelegatingObserver(17, ActionDispatcher(this@EarningsFragment, 24))
            )
        }
    }


    fun collapse(v: View) {
        val height = computeListHeight()
        // The height shrinks from the full list height to 0 over 300 ms.
        ValueAnimator.ofInt(height, 0).apply {
            addUpdateListener(ViewHeightUpdater(9, v))
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            start()
            addListener(VisibilityAnimatorListener(v, 4))
        }
    }

    fun expand(v: View) {
        val height = computeListHeight()
        ValueAnimator.ofInt(0, height).apply {
            addUpdateListener(ViewHeightUpdater(8, v))
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            start()
            // The view is made visible at once so the height growth from 0 can be seen.
            v.visibility = View.VISIBLE
        }
    }

    // 48dp per visible row, in pixels
    fun computeListHeight(): Int {
        // densityDpi divided by 160 gives pixels per dp. At 480 dpi with 3 rows this is 3.0 × 48 ×
        // 3 = 432 px; toInt truncates any fraction, and 0 rows gives 0.
        val scale: Float = requireContext().resources.displayMetrics.densityDpi / 160f
        return (scale * 48f * visibleRowCount).toInt()
    }
}
