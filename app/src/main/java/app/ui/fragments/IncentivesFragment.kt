/*
 * Shows the driver's incentives in a list. On view creation it wires the back button, attaches the
 * adapter and observes the view model's result, then starts the fetch. IncentivesCallback kind 0
 * then switches between the progress bar, the list, the empty text and an alert as the request
 * state changes.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.driver.adapter.BadgeAdapter
import app.pin.BackPressCallback
import app.viewmodel.FetchIncentivesAction
import app.viewmodel.IncentivesViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentIncentivesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.evsatix.driver.presentation.ui.base.BaseFragment

class IncentivesFragment : BaseFragment<FragmentIncentivesBinding, IncentivesViewModel>() {
    val adapter = BadgeAdapter(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 1 finishes the hosting activity.
        ResourceUtils.setDebouncedClickListener(binding.ivBack, IncentivesCallback(this, 1))
        binding.rvIncentives.adapter = adapter

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // later results skip the old binding.
        viewModel.resultData.observe(viewLifecycleOwner, IncentivesCallback(this, 0))

        // Registered with the view lifecycle, this back-press callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 10),
        )

        // The fetch runs on the IO dispatcher in the ViewModel's scope. It outlives the view and
        // starts again on every onViewCreated.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            FetchIncentivesAction(viewModel)()
        }
    }
}
