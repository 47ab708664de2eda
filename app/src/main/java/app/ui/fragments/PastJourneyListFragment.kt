/*
 * Shows the driver's past journeys in pages: it installs back handling, the scroll listener that
 * reveals the load-more row and the tap callbacks, then observes the view model's request state
 * and journey items and starts the first fetch at offset 0.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.cancel.DelegatingObserver
import app.driver.adapter.PastJourneyAdapter
import app.pin.BackPressCallback
import app.viewmodel.journeyFetch
import app.viewmodel.PastJourneysViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentPastJourneyListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evsatix.driver.presentation.ui.base.BaseFragment

class PastJourneyListFragment :
    BaseFragment<FragmentPastJourneyListBinding, PastJourneysViewModel>() {

    /**
     * Start of the next page to request; PastJourneyCallback raises it on each load-more tap and
     * lowers it again when that fetch fails.
     */
    var offset = 0
    var totalCount = 0
    /**
     * Read by LoadMoreScrollListener; while true the load-more row stays hidden.
     */
    var loadingMore = false
    val pageSize = 20
    val listType = 0

    lateinit var pastJourneyListAdapter: PastJourneyAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 12))

        ResourceUtils.setDebouncedClickListener(binding.ivBack, PastJourneyCallback(this, 2))
        binding.rvPastJourneys.setHasFixedSize(false)
        binding.rvPastJourneys.addOnScrollListener(
            LoadMoreScrollListener(binding.rvPastJourneys, this, binding))
        ResourceUtils.setDebouncedClickListener(binding.linLoadMore, PastJourneyCallback(this, 3))

        viewModel.resource.observe(viewLifecycleOwner, DelegatingObserver(12, PastJourneyCallback(this, 0)))
        viewModel.journeyItems.observe(viewLifecycleOwner, DelegatingObserver(12, PastJourneyCallback(viewModel, this)))
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.journeyFetch(offset, pageSize) }
    }
}
