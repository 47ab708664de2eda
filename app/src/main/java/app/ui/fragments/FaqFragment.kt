/*
 * Shows the FAQ entries of one category in a list, with the category name as its header. Arguments
 * are read in onCreate, so categoryName is set before onViewCreated uses it. FaqCallback kind 0 is
 * attached to the back icon, and kind 1 observes faqDetail and replaces the adapter's items on
 * each emission.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.callback.ActionQueue
import app.pin.BackPressCallback
import app.inbox.carousel.FaqAdapter
import app.viewmodel.SupportViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentFaqBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment

class FaqFragment : BaseFragment<FragmentFaqBinding, SupportViewModel>() {
    lateinit var categoryName: String
    val adapter = FaqAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments, categoryName is never assigned and reading it in onViewCreated
            // throws. A missing key gives the text "null", because toString on a null String?
            // returns that.
            categoryName = it.getString("category_name").toString()
        }
        showsList = true
        // The questions are posted to the view model SupportFragment shares.
        useActivityScope = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvHeader.text = categoryName

        ResourceUtils.setDebouncedClickListener(binding.ivBack, FaqCallback(this, 0))
        viewModel.faqDetail.observe(viewLifecycleOwner, FaqCallback(this, 1))
        // A tapped question opens its answer.
        adapter.listener = ActionQueue(this, 17)
        binding.rvFaq.adapter = adapter
        binding.rvFaq.setHasFixedSize(true)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 9),
        )
    }
}
