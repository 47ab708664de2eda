/*
 * Ratings and reviews screen. onViewCreated wires three lists and the back and load-more clicks,
 * subscribes to five LiveData streams of RatingViewModel, and then starts fetchRatingAndBadges on
 * the IO dispatcher. Each observer is wrapped in DelegatingObserver(13, …) and forwards to
 * RatingReviewCallbacks or ClickDispatcher. Those callbacks receive this fragment, so they can
 * reach its adapters, page and count. The observers are bound to viewLifecycleOwner, so they are
 * dropped with the view and added again when it is recreated.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.callback.ActionQueue
import app.cancel.DelegatingObserver
import app.driver.adapter.MultiTypeAdapter
import app.driver.adapter.ReviewAdapter
import app.inbox.carousel.FaqAdapter
import app.journey.ClickDispatcher
import app.pin.BackPressCallback
import app.viewmodel.RatingViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentRatingAndReviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evsatix.driver.presentation.ui.base.BaseFragment

class RatingReviewFragment :
    BaseFragment<FragmentRatingAndReviewBinding, RatingViewModel>() {
    /**
     * Nullable and starting at 0; it is read alongside page and pageSize (10).
     */
    var count: Int? = 0
    /**
     * Page index for loading reviews, paired with pageSize 10; onViewCreated does not reset it, so
     * it keeps its value when the view is recreated.
     */
    var page = 0
    val pageSize = 10
    val badgeAdapter = FaqAdapter(1).apply { items = emptyList() }
    val reviewAdapter = ReviewAdapter().apply { items = ArrayList() }
    lateinit var ratingGraphAdapter: MultiTypeAdapter
    /**
     * Read-only view of count, passing through its null value as well.
     */
    val totalReviews: Int? get() = count

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rvRatingBarGraph.setHasFixedSize(true)
            rvBadges.apply {
                setHasFixedSize(true)
                adapter = badgeAdapter
            }
            rvReviews.apply {
                adapter = reviewAdapter
            }
            ResourceUtils.setDebouncedClickListener(ivBack, RatingReviewCallbacks(this@RatingReviewFragment, 0))
            ResourceUtils.setDebouncedClickListener(linLoadMore, RatingReviewCallbacks(this@RatingReviewFragment, 1))
        }

        // Badge item events go to ActionQueue with this fragment and kind 28.
        badgeAdapter.listener = ActionQueue(this, 28)

        with(viewModel) {
            ratingAndBadgesData
                .observe(viewLifecycleOwner, DelegatingObserver(13, RatingReviewCallbacks(this@RatingReviewFragment, 2)))
            reviewsData.observe(viewLifecycleOwner, DelegatingObserver(13, RatingReviewCallbacks(this@RatingReviewFragment, 3)))
            ratingDetailsData
                .observe(viewLifecycleOwner, DelegatingObserver(13, RatingReviewCallbacks(this, this@RatingReviewFragment)))
            reviewUiData
                .observe(viewLifecycleOwner, DelegatingObserver(13, ClickDispatcher(this, this@RatingReviewFragment, 22)))
            badgesData
                .observe(viewLifecycleOwner, DelegatingObserver(13, RatingReviewCallbacks(this@RatingReviewFragment, 5)))
        }
        viewModel.apply {
            // Launched in the view model's scope, so the fetch outlives this view and runs again
            // each time onViewCreated runs.
            viewModelScope.launch(Dispatchers.IO) { fetchRatingAndBadges() }
        }
        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                BackPressCallback(this, 13),
            )
    }
}
