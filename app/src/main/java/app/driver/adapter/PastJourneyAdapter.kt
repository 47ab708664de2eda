/*
 * Shows past journeys grouped by day, with the row type chosen per position by the item's class.
 * Header rows use a plain holder whose text view is looked up at bind time. Journey rows use a
 * content holder and get a new debounced click handler on every bind.
 */
package app.driver.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.journey.ClickDispatcher
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ContentViewBinding
import com.evsatix.driver.domain.model.JourneyListDetails
import com.evsatix.driver.domain.model.PastJourneyListHeader

/**
 * Past journeys grouped by day: a PastJourneyListHeader row starts each day, JourneyListDetails
 * rows follow. A tapped journey's id goes to [onJourneySelected].
 */
class PastJourneyAdapter(
    val listType: Int,
    journeys: List<*>,
    val onJourneySelected: (Any?) -> Any?
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Nulls in the given list are dropped and the rows are copied, so later changes go through
     * items, not through the original list.
     */
    val items: MutableList<Any> = journeys.filterNotNull().toMutableList()

    /** First row of the page added last. */
    var insertStart = 0
    var onItemClick: Any? = null

    override fun getItemCount() = items.size

    /**
     * Type 0 is a day header and type 1 a journey row; onCreateViewHolder relies on these two
     * values.
     */
    override fun getItemViewType(position: Int) = if (items[position] is PastJourneyListHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            BaseViewHolder(inflater.inflate(R.layout.item_past_journey_header, parent, false))
        } else {
            ContentViewHolder(this, ContentViewBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        if (item is PastJourneyListHeader) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.header).text = item.header
            return
        }
        // Every item that is not a header must be a JourneyListDetails, or this cast throws.
        item as JourneyListDetails
        (holder as ContentViewHolder).binding.apply {
            tvTime.text = item.time
            tvEarnings.text = item.earnings
            tvStartLocation.text = item.destinationA
            tvDestination.text = item.destinationB
            // Completed journeys carry no status label.
            if (item.cancelStatus.isNullOrEmpty()) {
                relCancelStatus.visibility = View.GONE
            } else {
                relCancelStatus.visibility = View.VISIBLE
                tvCancelStatus.text = item.cancelStatus
            }
            // Case 16 of ClickDispatcher receives the bound item; the listener is replaced on
            // every bind, so a recycled row never keeps an earlier journey.
            ResourceUtils.setDebouncedClickListener(rootLayout, ClickDispatcher(this@PastJourneyAdapter, item, 16))
        }
    }
}
