/*
 * Shows earnings for one day at a time and lets the driver page back through past days.
 * onViewCreated fixes currentDate to today, binds the two detail lists, wires four taps to
 * DailyEarningsClickListener, observes the view model and then requests today's range. The click
 * listener reads and writes this fragment's public date, offset, row-count and expanded fields. It
 * also calls collapseView and expandView, which animate a list's height from rowCount.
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

class DailyEarningsFragment :
    BaseFragment<FragmentEarningsBinding, EarningsViewModel>() {

    val netFareAdapter: JourneyDetailsAdapter = JourneyDetailsAdapter(2)
    val extrasAdapter: JourneyDetailsAdapter =
        JourneyDetailsAdapter(2)

    /**
     * The click listener sets this from the tapped list's item count just before each expand or
     * collapse.
     */
    var rowCount: Int = 0
    var netFareExpanded: Boolean = false
    var extrasExpanded: Boolean = false

    lateinit var currentDate: LocalDate
    lateinit var selectedDate: LocalDate
    /**
     * This is the number of days before currentDate, and selectedDate is kept equal to currentDate
     * minus it.
     */
    var dayOffset: Long = 0

    override fun onResume() {
        super.onResume()
        // Skips the request if the view has not been set up yet; otherwise it reloads the shown
        // day each time the screen is returned to.
        if (::selectedDate.isInitialized)
            viewModel.setDateRange(selectedDate, selectedDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentDate = LocalDate.now()
        selectedDate = currentDate
        binding.tvDateIndicator.text =
            selectedDate.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.getDefault()))

        binding.tvHighestValue.visibility = View.GONE
        binding.vHighestValue.visibility = View.GONE
        binding.rvWeeklyEarningsGraph.visibility = View.GONE

        binding.rvNetFare.adapter = netFareAdapter
        binding.rvExtras.adapter = extrasAdapter

        ResourceUtils.setDebouncedClickListener(binding.ivNext, DailyEarningsClickListener(this, binding, 0))
        ResourceUtils.setDebouncedClickListener(binding.ivPrevious, DailyEarningsClickListener(this, binding, 1))
        ResourceUtils.setDebouncedClickListener(binding.rootLayoutNetFare, DailyEarningsClickListener(this, binding, 2))
        ResourceUtils.setDebouncedClickListener(binding.rootLayoutExtras, DailyEarningsClickListener(this, binding, 3))

        viewModel.run {
            // Each new earnings request value is passed to EarningsRequestListener, which loads it
            // through the view model.
            earningsRequest.observe(viewLifecycleOwner, DelegatingObserver(15, EarningsRequestListener(this, 0)))
            earnings.observe(
                viewLifecycleOwner,
                DelegatingObserver(15, ActionDispatcher(this@DailyEarningsFragment, 21))
            )
            setDateRange(selectedDate, selectedDate)
        }
    }

    // Total height in pixels of all rows, 48dp each
    fun computeRowHeight(): Int {
        // densityDpi / 160 is the pixel scale, so at 480 dpi a 48dp row is 144 px and five rows
        // give 720 px. With rowCount 0 the height is 0.
        val rowHeightDp = requireContext().resources.displayMetrics.densityDpi / 160f * 48f
        return (rowHeightDp * rowCount).toInt()
    }

    fun collapseView(view: View) {
        val animator = ValueAnimator.ofInt(computeRowHeight(), 0)
        animator.addUpdateListener(ViewHeightUpdater(4, view))
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 300
        animator.start()
        animator.addListener(VisibilityAnimatorListener(view, 2))
    }

    fun expandView(view: View) {
        val animator = ValueAnimator.ofInt(0, computeRowHeight())
        animator.addUpdateListener(ViewHeightUpdater(5, view))
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 300
        animator.start()
        // The view is made visible right after the animation starts so that its growing height can
        // be seen. collapseView attaches VisibilityAnimatorListener instead.
        view.visibility = View.VISIBLE
    }
}
