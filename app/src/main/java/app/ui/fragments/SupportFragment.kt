/*
 * FAQ support screen. It lists FAQ categories from SupportViewModel.faqList, shows a support
 * number, and wires the back and call clicks. FunctionObserver passes each faqList state to
 * SupportCallbacks kind 0, which renders the list. FaqLoadCall starts the load on the IO
 * dispatcher every time the view is created.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.callback.CallbackAdapter
import app.inbox.carousel.FaqAdapter
import app.pin.BackPressCallback
import app.pin.FunctionObserver
import app.viewmodel.FaqLoadCall
import app.viewmodel.SupportViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentSupportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evsatix.driver.presentation.ui.base.BaseFragment

class SupportFragment : BaseFragment<FragmentSupportBinding, SupportViewModel>() {
    val faqAdapter = FaqAdapter(3).apply { items = emptyList() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInitialized = true
        // Shares the view model with FaqFragment, which shows the category picked here.
        useActivityScope = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The leading space is part of the displayed text, and the number matches the one
        // SupportCallbacks dials.
        binding.linCallSupport.text = " 555 00 0000"
        faqAdapter.apply {
            // Item clicks go to CallbackAdapter with this fragment; the listener is set before the
            // adapter is attached to the list.
            listener = CallbackAdapter(this@SupportFragment, 22)
        }
        binding.rvFaqCategory.apply {
            adapter = faqAdapter
            // Fixed size is off, so the list can change its own size as categories arrive.
            setHasFixedSize(false)
        }
        with(binding) {
            ResourceUtils.setDebouncedClickListener(ivBack, SupportCallbacks(this@SupportFragment, 1))
            ResourceUtils.setDebouncedClickListener(frameCall, SupportCallbacks(this@SupportFragment, 2))
        }

        viewModel.faqList.observe(viewLifecycleOwner, FunctionObserver(9, SupportCallbacks(this, 0)))
        viewModel.apply {
            // Runs in the view model's scope on IO, so the load is not cancelled when this view is
            // destroyed.
            viewModelScope.launch(Dispatchers.IO) { FaqLoadCall(this@apply)() }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 14),
        )
    }
}
