package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.pin.BackPressCallback
import app.inbox.carousel.FaqAdapter
import app.viewmodel.SupportViewModel
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentFaqBinding

class FaqFragment : BaseBindingListFragment<FragmentFaqBinding, SupportViewModel>() {
    lateinit var categoryName: String
    val adapter = FaqAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key becomes the text "null" through toString. Null arguments leave
        // categoryName unset, so reading it in onViewCreated throws.
        arguments?.let {
            categoryName = it.getString("category_name").toString()
        }
        showsList = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvHeader.text = categoryName

        onClick(binding.ivBack, FaqCallback(this, 0))
        viewModel.faqDetail.observe(viewLifecycleOwner, FaqCallback(this, 1))
        adapter.clickListener = {
            viewModel.selectFaq(it)
            navigateTo(
                R.id.action_FaqFragment_to_FaqDetailFragment,
                Bundle().apply {
                    // The list is copied into an ArrayList because putSerializable needs a
                    // Serializable value. It is empty when no FAQs have arrived yet.
                    putSerializable("faqs", ArrayList(viewModel.faqDetail.value ?: listOf()))
                    putString("question", it.question)
                },
            )
        }
        binding.rvFaq.adapter = adapter
        binding.rvFaq.setHasFixedSize(true)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 9),
        )
    }
}
