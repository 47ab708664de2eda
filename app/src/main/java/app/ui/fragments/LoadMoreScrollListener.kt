/*
 * Shows the load-more row only once a scroll brings the end of the list into view and no page is
 * being loaded, and hides it everywhere else.
 */
package app.ui.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.databinding.FragmentPastJourneyListBinding

        class LoadMoreScrollListener(private val recyclerView: RecyclerView, private val owner: PastJourneyListFragment,
                private val binding: FragmentPastJourneyListBinding) : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = (this.recyclerView.layoutManager as LinearLayoutManager).childCount
                val totalItemCount = (this.recyclerView.layoutManager as LinearLayoutManager).itemCount
                val pastVisibleItems = (this.recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()

                // Visible children plus the first visible position reach the item count at the
                // bottom, e.g. 5 visible from position 15 of 20 gives 20 >= 20; a first position
                // below zero means no item is laid out, so the row stays hidden.
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    if(pastVisibleItems < 0 || owner.loadingMore) {
                        binding.linLoadMore.visibility = View.GONE
                    } else binding.linLoadMore.visibility = View.VISIBLE
                } else binding.linLoadMore.visibility = View.GONE
            }
    }
