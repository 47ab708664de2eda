/*
 * Implements the rating screen's UI callbacks as one function object whose tag picks the reaction:
 * back and load-more taps, the states of the rating-details and review requests, arrival of rating
 * details, and badge lists. Reviews are first requested only after rating details arrive, and
 * later pages come from the load-more tap, both through FetchReviewsAction with the owner's
 * pageSize and page. The review state handler tells a later page from the first by whether the
 * review list is already visible.
 */
package app.ui.fragments

import android.view.View
import androidx.lifecycle.viewModelScope
import app.driver.adapter.MultiTypeAdapter
import app.viewmodel.FetchReviewsAction
import app.viewmodel.RatingViewModel
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.ReviewResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.Badge
import com.evsatix.driver.domain.model.RatingDetails
import com.evsatix.driver.presentation.ui.drawer.RatingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

        class RatingCallback(private val owner: RatingReviewFragment, val tag: Int) : (Any?) -> Unit {

            // Observer for the rating details; the view model argument is not used.
            constructor(viewModel: RatingViewModel, owner: RatingReviewFragment) : this(owner, 4)

            /**
             * The argument is cast according to tag, so each instance must be wired to a source of
             * that type.
             */
            override fun invoke(arg: Any?) {
                with(owner) {
                when(this@RatingCallback.tag) {
                    0 -> {
                        (arg as View).apply {
                            (activity as RatingActivity).finish()
                        }
                    }

                    1 -> {
                        // Page grows by 10 per tap, e.g. 0 then 10 then 20, and the new value is
                        // what FetchReviewsAction receives.
                        page += 10
                        (arg as View).apply {
                            viewModel.viewModelScope.launch(Dispatchers.IO) { FetchReviewsAction(viewModel, pageSize, page)() }
                        }
                    }

                    2 -> {
                        val res = arg as Resource<*>
                        when(res) {
                            is Resource.Loading -> {
                                binding.scrollView.visibility = View.GONE
                                binding.pbRating.visibility = View.VISIBLE
                            }

                            is Resource.Error -> {
                                // On failure the spinner goes but the scroll view stays hidden, so
                                // only the alert remains.
                                binding.pbRating.visibility = View.GONE
                                showAlert(title = res.error)
                            }
                            else -> {}
                        }
                    }

                    3 -> {
                        val res = arg as Resource<*>
                        when(res) {
                            is Resource.Loading -> {
                                // A visible review list means a further page, so the plus icon
                                // gives way to the small spinner; otherwise the list and load-more
                                // row hide behind the main spinner.
                                if(binding.rvReviews.visibility == View.VISIBLE) {
                                    binding.ivPlus.visibility = View.GONE
                                    binding.pbLoadMore.visibility = View.VISIBLE
                                } else {
                                    binding.rvReviews.visibility = View.GONE
                                    binding.linLoadMore.visibility = View.GONE
                                    binding.pbReviews.visibility = View.VISIBLE
                                }
                            }

                            is Resource.Success -> {
                                // Hides the load-more row once the adapter holds as many reviews
                                // as the reported total, e.g. 25 of 25; a null total leaves the
                                // row as it is.
                                count = (res.data as ReviewResponse?)?.data?.reviewsCount
                                val currentCount = reviewAdapter.items.size
                                if(count != null && count == currentCount) binding.linLoadMore.visibility = View.GONE
                            }
                            is Resource.Error -> {
                                binding.pbReviews.visibility = View.GONE
                                // A 404 means there are no reviews and shows the empty label
                                // instead of an alert.
                                if(res.errorCode == 404) binding.tvNoReviews.visibility = View.VISIBLE
                                else showAlert(title = res.error)
                            }
                            else -> {}
                        }
                    }

                    4 -> {
                        val details = arg as RatingDetails?
                        if(details != null) {
                            binding.scrollView.visibility = View.VISIBLE
                            binding.pbRating.visibility = View.GONE
                            binding.tvTotalRating.text = getString(R.string.total_ratings, details.totalRatings)
                            binding.tvTotalValue.text = details.totalRatingValue
                            // A new graph adapter is built and attached on each delivery, filled
                            // with a copy of the ratings list.
                            ratingGraphAdapter = MultiTypeAdapter(2)
                            binding.rvRatingBarGraph.adapter = ratingGraphAdapter
                            ratingGraphAdapter.items = ArrayList<Any>(details.ratings)
                            ratingGraphAdapter.notifyDataSetChanged()
                            // The first review fetch starts here, after the details are shown.
                            viewModel.viewModelScope.launch(Dispatchers.IO) { FetchReviewsAction(viewModel, pageSize, page)() }

                        } else {
                            binding.pbRating.visibility = View.GONE
                            binding.tvNoRating.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        // Any tag above 4 treats the argument as the badge list, replacing the
                        // adapter's items and redrawing all of them.
                        badgeAdapter.items = arg as ArrayList<Badge>
                        badgeAdapter.notifyDataSetChanged()
                    }
                }
                }
            }
        }

/** RatingReviewFragment names this callback so. */
typealias RatingReviewCallbacks = RatingCallback
