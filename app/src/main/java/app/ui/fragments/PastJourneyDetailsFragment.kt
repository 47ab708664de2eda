/*
 * Shows one past journey's details. The journey id comes from the "ref_journey_id" argument, the
 * view model is asked for that journey, and JourneyDetailsCallback mode 0 handles its state
 * stream. Clicks go to JourneyDetailsCallback modes 1 to 3 or to ToggleClickListener.
 * ToggleClickListener reads and flips the public fareExpanded, addOnExpanded and addOnCount fields
 * kept here to expand and collapse the fare and add-on lists.
 */
package app.ui.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.JourneyViewModel
import app.driver.adapter.JourneyDetailsAdapter
import app.pin.BackPressCallback
import app.pin.FunctionObserver
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.databinding.FragmentPastJourneyDetailsBinding
import app.util.ResourceUtils
import android.os.Bundle
import com.evsatix.driver.presentation.ui.base.BaseFragment

class PastJourneyDetailsFragment :
    BaseFragment<FragmentPastJourneyDetailsBinding, JourneyViewModel>() {

    var journeyId: String? = null
    var journeyDetails: JourneyDetailsResponse? = null
    val adapter = JourneyDetailsAdapter(0)
    var fareExpanded = false
    var addOnExpanded = false
    var addOnCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useActivityScope = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        journeyId = arguments?.getString("ref_journey_id")

        binding.apply {
            ResourceUtils.setDebouncedClickListener(btnRateCustomer, JourneyDetailsCallback(this@PastJourneyDetailsFragment, 1))
            ResourceUtils.setDebouncedClickListener(linReportIssue, JourneyDetailsCallback(this@PastJourneyDetailsFragment, 2))
            ResourceUtils.setDebouncedClickListener(ivBack, JourneyDetailsCallback(this@PastJourneyDetailsFragment, 3))
            // The amount text toggles the fare list (mode 0), and the add-on frame toggles the
            // add-on list (mode 1).
            ResourceUtils.setDebouncedClickListener(tvAmount, ToggleClickListener(this@PastJourneyDetailsFragment, binding, 0))
            ResourceUtils.setDebouncedClickListener(frameAddOn, ToggleClickListener(this@PastJourneyDetailsFragment, binding, 1))
            rvFare.layoutManager = LinearLayoutManager(rvFare.context)
            rvFare.setHasFixedSize(false)
            rvAddOn.layoutManager = LinearLayoutManager(rvAddOn.context)
            rvAddOn.setHasFixedSize(true)
            rvAddOn.adapter = adapter
        }

        viewModel.journeyDetailsStateLive.observe(viewLifecycleOwner, FunctionObserver(8, JourneyDetailsCallback(this, 0)))

        // A missing argument still sends a request, with an empty id.
        viewModel.requestJourneyById(journeyId ?: "")

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 11))
    }

    // Full height of the add-on list, 48dp per row
    fun computeListHeight(): Int {
        val context = requireContext()
        // densityDpi / 160 is the dp-to-pixel scale. At 480 dpi a row is 3.0 × 48 = 144 px, so 3
        // add-ons give 432 px. The fraction is truncated, and a count of 0 gives 0. addOnCount
        // must be set before this is called, which ToggleClickListener does.
        return (context.resources.displayMetrics.densityDpi / 160.0f * 48.0f * addOnCount).toInt()
    }
}
