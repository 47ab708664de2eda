/*
 * Implements the past journey list's UI callbacks as one function object whose kind picks the
 * reaction: request states, arrival of journey items, the back button, the load-more tap, or
 * opening a journey's details. Every kind acts on the owning fragment's binding and its paging
 * state (offset, pageSize, totalCount). Whether the load-more row is visible is what tells a later
 * page apart from the first load, so the scroll listener's choice steers both the spinners shown
 * and where new items go.
 */
package app.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import app.journey.DispatchTask
import app.viewmodel.journeyFetch
import app.viewmodel.PastJourneysViewModel
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.JourneysFetchResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.ui.drawer.PastJourneyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

        class PastJourneyCallback
            (private val owner: PastJourneyListFragment, private val kind: Int) : Function1<Any?, Unit> {

            // Observer for the journey list; the view model argument is not used.
            constructor(viewModel: PastJourneysViewModel, owner: PastJourneyListFragment) : this(owner, 1)

            // The argument is cast according to kind, so each instance must only be wired to a
            // source that supplies that type; any other type throws ClassCastException.
            override fun invoke(arg: Any?) {
                with(owner) {
                when (kind) {
                    0 -> {
                        val res = arg as Resource<*>
                        when (res) {
                            is Resource.Loading -> {
                                // A visible load-more row means a further page is coming, so the
                                // plus icon gives way to the small spinner and the list stays on
                                // screen.
                                if(binding.linLoadMore.visibility == View.VISIBLE) {
                                    binding.pbLoadMore.visibility = View.VISIBLE
                                    binding.ivPlus.visibility = View.GONE
                                } else {
                                    binding.pbPastJourneys.visibility = View.VISIBLE
                                    binding.rvPastJourneys.visibility = View.GONE
                                }
                            }

                            is Resource.Success -> {
                                // Only the first load records the total count, which falls back to
                                // 0 when the response or its data is null.
                                if(binding.linLoadMore.visibility == View.GONE) {
                                    binding.pbPastJourneys.visibility = View.GONE
                                    binding.rvPastJourneys.visibility = View.VISIBLE
                                    totalCount = (res.data as JourneysFetchResponse?)?.journeyFetchData?.count ?: 0
                                }
                            }
                            is Resource.Error -> {
                                binding.pbPastJourneys.visibility = View.GONE
                                if(binding.linLoadMore.visibility == View.VISIBLE) {
                                    binding.pbLoadMore.visibility = View.GONE
                                    binding.ivPlus.visibility = View.VISIBLE
                                    // Undoes the advance made by the load-more tap so a retry asks
                                    // for the same page again, e.g. offset 40 goes back to 20.
                                    offset -= pageSize
                                }
                                // A 404 is shown inline as the empty message with the server's
                                // text; any other error opens an alert.
                                if (res.errorCode == 404) {
                                    binding.tvNoData.visibility = View.VISIBLE
                                    binding.tvNoData.text = res.error
                                } else showAlert(title = res.error)
                            }
                            else -> {}
                        }
                    }

                    1 -> {
                        // Null or an empty first page shows the empty message; an empty further
                        // page only ends the load-more spinner.
                        val journeys = (arg as ArrayList<Any>?)?.takeUnless { it.isEmpty() && binding.pbLoadMore.visibility != View.VISIBLE }
                        if (journeys != null) {
                            // A non-empty first page is not added here but handed to DispatchTask
                            // after a 500 ms delay on the main looper.
                            if (journeys.isNotEmpty() || binding.pbLoadMore.visibility == View.VISIBLE) {
                                if (binding.pbLoadMore.visibility == View.VISIBLE) {
                                    // Records where the new page starts before appending, e.g. 20
                                    // existing plus 20 new notifies positions 20 to 39; an empty
                                    // further page notifies a range of size 0 and just resets the
                                    // load-more controls.
                                    pastJourneyListAdapter.insertStart = pastJourneyListAdapter.items.size
                                    pastJourneyListAdapter.items.addAll(journeys)
                                    pastJourneyListAdapter.notifyItemRangeInserted(pastJourneyListAdapter.insertStart, journeys.size)

                                    binding.pbLoadMore.visibility = View.GONE
                                    binding.ivPlus.visibility = View.VISIBLE
                                    binding.linLoadMore.visibility = View.GONE
                                }
                                else
                                    Handler(Looper.getMainLooper()).postDelayed(DispatchTask(owner, journeys, 18), 500)
                            }
                        } else {
                            binding.pbPastJourneys.visibility = View.GONE
                            binding.rvPastJourneys.visibility = View.GONE
                            binding.linLoadMore.visibility = View.GONE
                            binding.tvNoData.visibility = View.VISIBLE
                            binding.tvNoData.text = getString(R.string.no_journeys)
                        }
                    }

                    2 -> {
                        (activity as PastJourneyActivity).finish()
                    }

                    3 -> {
                        // Advances to the next page before fetching, in steps of pageSize, and
                        // runs the fetch on the IO dispatcher.
                        offset += pageSize
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.journeyFetch(offset, pageSize) }
                    }

                    else -> {
                        // Any kind above 3 treats the argument as a journey id and passes it to
                        // the details fragment under ref_journey_id.
                        val journeyFragment = PastJourneyDetailsFragment()
                        val args = Bundle()
                        args.putString("ref_journey_id", arg as String?)
                        journeyFragment.arguments = args

                        // Adds the details over the list in flContainer rather than replacing it,
                        // and puts the transaction on the back stack so Back returns to the list;
                        // the entry's name is null because the fragment has no tag yet.
                        requireActivity()
                            .supportFragmentManager.beginTransaction()
                            .add(R.id.flContainer, journeyFragment, null)
                            .addToBackStack(journeyFragment.tag)
                            .commit()
                    }
                }
                }
            }
    }
