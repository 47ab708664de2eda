/*
 * Shows earnings for one calendar month at a time, from the 1st to the month's last day, or to
 * today for the current month. onViewCreated sets the range to the current month, binds the detail
 * lists, wires four taps to MonthlyEarningsClickListener and observes the view model. It sends no
 * range itself, so the first request comes from onResume, which runs after it. The click listener
 * moves startDate and endDate and drives collapseView and expandView through rowCount and the
 * expanded flags held here.
 */
package app.earnings

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.cancel.DelegatingObserver
import app.driver.adapter.JourneyDetailsAdapter
import app.journey.ViewHeightUpdater
import app.journey.VisibilityAnimatorListener
import app.ui.events.ActionDispatcher
import app.viewmodel.EarningsViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentEarningsBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.evsatix.driver.presentation.ui.base.BaseFragment

class MonthlyEarningsFragment :
    BaseFragment<FragmentEarningsBinding, EarningsViewModel>() {

    val netFareAdapter: JourneyDetailsAdapter = JourneyDetailsAdapter(2)
    val extrasAdapter: JourneyDetailsAdapter =
        JourneyDetailsAdapter(2)

    var rowCount: Int = 0
    var netFareExpanded: Boolean = false
    var extrasExpanded: Boolean = false

    lateinit var startDate: LocalDate
    lateinit var endDate: LocalDate
    lateinit var selectedMonth: String
    /**
     * This is the number of months before the current one, and the click listener uses it only to
     * show or hide the next arrow.
     */
    var monthOffset: Long = 0

    override fun onResume() {
        super.onResume()
        if (::startDate.isInitialized)
            // The end date goes first, matching the order the click listener uses.
            viewModel.setDateRange(endDate, startDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        endDate = LocalDate.now()
        // Steps back to the 1st of the month: if today is April 15, subtracting 14 days gives
        // April 1.
        startDate = endDate.minusDays(endDate.dayOfMonth - 1L)
        selectedMonth =
            startDate.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
        binding.tvDateIndicator.text = selectedMonth

        binding.tvHighestValue.visibility = View.GONE
        binding.vHighestValue.visibility = View.GONE
        binding.rvWeeklyEarningsGraph.visibility = View.GONE

        binding.rvNetFare.adapter = netFareAdapter
        binding.rvExtras.adapter = extrasAdapter

        ResourceUtils.setDebouncedClickListener(binding.ivNext, MonthlyEarningsClickListener(this, binding, 0))
        ResourceUtils.setDebouncedClickListener(binding.ivPrevious, MonthlyEarningsClickListener(this, binding, 1))
        ResourceUtils.setDebouncedClickListener(binding.rootLayoutNetFare, MonthlyEarningsClickListener(this, binding, 2))
        ResourceUtils.setDebouncedClickListener(binding.rootLayoutExtras, MonthlyEarningsClickListener(this, binding, 3))

        viewModel.run {
            // Each new earnings request value is loaded through the view model by
            // EarningsRequestListener.
            earningsRequest.observe(viewLifecycleOwner, DelegatingObserver(16, EarningsRequestListener(this, 1)))
            earnings.observe(
                viewLifecycleOwner,
                DelegatingObserver(16, ActionDispatcher(this@MonthlyEarningsFragment, 23))
            )
        }
    }

    // Total height in pixels of all rows, 48dp each
    fun computeRowHeight(): Int {
        // This is the same sizing as the daily screen: at 320 dpi a row is 2 × 48 = 96 px, so
        // three rows animate to 288 px.
        val rowHeightDp = requireContext().resources.displayMetrics.densityDpi / 160f * 48f
        return (rowHeightDp * rowCount).toInt()
    }

    fun collapseView(view: View) {
        val animator = ValueAnimator.ofInt(computeRowHeight(), 0)
        animator.addUpdateListener(ViewHeightUpdater(7, view))
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 300
        animator.start()
        animator.addListener(VisibilityAnimatorListener(view, 3))
    }

    fun expandView(view: View) {
        val animator = ValueAnimator.ofInt(0, computeRowHeight())
        animator.addUpdateListener(ViewHeightUpdater(6, view))
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 300
        animator.start()
        // The view is made visible right after the animation starts so that the growing height
        // shows. collapseView attaches VisibilityAnimatorListener instead.
        view.visibility = View.VISIBLE
    }
}
