/*
 * Serves several different lists from one adapter, with the mode fixed at construction. The mode
 * decides which layout onCreateViewHolder inflates and how onBindViewHolder casts the holder and
 * the item. The list must therefore hold the matching model type, AppTourGuide, FareItem or
 * Rating, and holders must come from this same adapter. In fare mode rows are split further by
 * FareItem.type into summary rows and breakup rows. Their clicks are sent to FareClickListener or
 * ClickDispatcher together with this adapter. Items are read straight from the list on every call.
 */
package app.driver.adapter

import com.evsatix.driver.R
import app.journey.ClickDispatcher
import app.journey.VisibilityAnimatorListener
import app.util.CommonUtils

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.util.ResourceUtils
import com.evsatix.driver.databinding.ItemAppTourGuideBinding
import com.evsatix.driver.databinding.ItemFareBinding
import com.evsatix.driver.databinding.ItemFareBreakupBinding
import com.evsatix.driver.databinding.RatingGraphBinding
import com.evsatix.driver.domain.model.AppTourGuide
import com.evsatix.driver.domain.model.FareBreakup
import com.evsatix.driver.domain.model.FareItem
import com.evsatix.driver.domain.model.Rating


// viewType 0: app tour guide steps, 1: fare items, anything else: rating graph
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter-wide mode. It is separate from the per-row view type that RecyclerView passes to
     * onCreateViewHolder.
     */
    val viewType: Int

    /**
     * Always selects mode 0. The list is stored as given, not copied.
     */
    constructor(steps : ArrayList<Any>) {
        this.viewType = 0
        this.items = steps
    }

    /**
     * With only secondary constructors, this initializer runs before either constructor body, so
     * it does not reset the list set by the steps constructor. The Int constructor leaves the list
     * null until the caller assigns it.
     */
    var items : ArrayList<Any>? = null

    constructor(viewType : Int) {
        this.viewType = viewType
    }

    // Stable ids are always enabled, whatever the caller asks for
    override fun setHasStableIds(hasStableIds: Boolean) {
        when (viewType) {
            0 -> {
                super.setHasStableIds(true)
            }
            1 ->
                super.setHasStableIds(true)
            else -> {
                super.setHasStableIds(true)
            }
        }
    }

    /**
     * Every mode dereferences items with !!, so a list must be assigned before RecyclerView first
     * asks for the count, or a NullPointerException is thrown. An empty list gives zero rows.
     */
    override fun getItemCount(): Int {
        return when(viewType) {
            0 -> items!!.size
            1 -> items!!.size
            else -> { items!!.size }
        }
    }

    /**
     * Ids are row positions, so inserting or removing an earlier item changes later ids. For
     * example, the item at position 3 has id 3, and gets id 2 once a row before it is removed.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            0 -> position.toLong()
            1 -> position.toLong()
            else -> {
                position.toLong()
            }
        }
    }

    /**
     * In fare mode the row type comes from FareItem.type: 0 builds a FareViewHolder, any other
     * value an ExpandedFareBreakupViewHolder. The other modes use one row type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            // Every fare-mode item must be a FareItem, or this cast throws ClassCastException.
            1 -> (items!![position] as FareItem).type
            else -> { super.getItemViewType(position) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType) {
            0 -> {
                holder as AppTourGuideViewHolder
                val item = items!![position] as AppTourGuide
                val listener = VisibilityAnimatorListener(holder,5)
                holder.guideAnimation.let {
                    it.addAnimatorListener(listener)
                    // The step's id is passed as the cache key for the animation loaded from the
                    // step's image URL.
                    it.setAnimationFromUrl(item.image,item.id)
                }
                holder.titleText.text = item.title
            }
            1 -> {
                // item.type is read again here and must agree with the type getItemViewType gave,
                // because that type chose the holder class cast below.
                val item = items!![position] as FareItem
                if (item.type == 0) {
                    holder as FareViewHolder
                    holder.fareText.text = item.name
                    // A null amount makes let return null, and also then sets the text to null, so
                    // the amount shows empty.
                    item.amount?.let { it1 ->
                        CommonUtils.formatDecimal(it1, 2)
                    }.also {
                        holder.amountText.text = it
                    }

                    item.isDiscount.let {
                        val appContext = ResourceUtils.context
                            ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                        // Both branches set a color because holders are recycled: a row bound
                        // after a discount row would otherwise stay green. Only true counts as a
                        // discount; false and null both get the primary color.
                        if (it == true) {
                            holder.amountText.setTextColor(appContext.resources.getColor(R.color.cash_green, null))
                            holder.currencyLabel.setTextColor(appContext.resources.getColor(R.color.cash_green, null))
                        } else {
                            holder.amountText.setTextColor(appContext.resources.getColor(R.color.primary_color, null))
                            holder.currencyLabel.setTextColor(appContext.resources.getColor(R.color.primary_color, null))
                        }
                    }

                    // A fare without breakup lines cannot be tapped, and its arrow is hidden.
                    // INVISIBLE keeps the arrow's space in the layout.
                    if (item.breakupList.isEmpty()) {
                        holder.rootLayout.let {
                            it.apply {
                                isClickable = false
                            }
                        }
                        holder.dropDownIcon.visibility = View.INVISIBLE
                    } else {
                        holder.rootLayout.let {
                            it.apply {
                                isClickable = true
                            }
                        }
                        holder.dropDownIcon.visibility = View.VISIBLE
                    }

                    // The listener is attached whether or not breakup lines exist. It receives the
                    // adapter, this holder and this item.
                    ResourceUtils.setDebouncedClickListener(
                        holder.rootLayout,
                        FareClickListener(
                            holder.adapter,
                            holder,
                            2,
                            item
                        )
                    )
                } else {
                    holder as ExpandedFareBreakupViewHolder
                    // Breakup rows show only the first entry of breakupList. An empty list throws
                    // NoSuchElementException.
                    val item1 = item.breakupList.first() as FareBreakup
                    holder.fareText.text = item1.name
                    item1.amount?.let { it1 -> CommonUtils.formatDecimal(it1, 2) }
                        .also {
                            holder.amountText.text = it
                        }

                    item1.isDiscount.let {
                        if (it == true) {
                            val appContext = ResourceUtils.context
                                ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                            holder.amountText.setTextColor(appContext.resources.getColor(R.color.cash_green, null))
                            holder.currencyLabel.setTextColor(appContext.resources.getColor(R.color.cash_green, null))
                        }
                    }

                    // TextUtils.isEmpty treats null as empty, so the percentage is shown only for
                    // a non-empty string.
                    if (!TextUtils.isEmpty(item1.partPercentage)) {
                        holder.percentageText.let {
                            it.apply {
                                visibility = View.VISIBLE
                                text = item1.partPercentage
                            }

                        }
                    }

                    // The arrow and clickability are switched on only when fare adjustments exist.
                    if (!item1.fareAdjustmentList.isEmpty()) {
                        holder.dropDownIcon.visibility = View.VISIBLE
                        holder.rootLayout.apply { isClickable = true }
                    }

                    ResourceUtils.setDebouncedClickListener(
                        holder.rootLayout,
                        ClickDispatcher(
                            holder.adapter,
                            item1,
                            12
                        )
                    )
                }
            }
            else -> {
                holder as RatingViewHolder
                val item = items!![position] as Rating
                holder.ratingText.text = item.ratingStar.toString()
                "${CommonUtils.roundToInt(item.percentage)}%".also {
                    holder.percentageText.text = it
                }
                // A zero percentage sets progress to 1f at once instead of animating. Any other
                // value is handed to RatingBarAnimator.
                if (item.percentage == 0.0)
                    holder.setProgress(1f)
                else {
                    // Posting moves the animation to a later main-thread message instead of
                    // running it inside the bind.
                    holder.ratingBar.post(RatingBarAnimator(holder,item.percentage))
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branches on the adapter's mode. The viewType parameter matters only in fare mode, where
        // it is the FareItem.type returned by getItemViewType.
        return when(this.viewType) {
            0 -> {
                val itemBinding = ItemAppTourGuideBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false)
                AppTourGuideViewHolder(itemBinding)
            }
            1 -> {
                // Type 0 gets the summary layout and any other value gets the breakup layout,
                // matching the split in onBindViewHolder. Both holders receive this adapter, which
                // the bind later passes to their click listeners.
                if (viewType == 0) {
                    val itemBinding = ItemFareBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    FareViewHolder(this, itemBinding)
                } else {
                    val itemBinding = ItemFareBreakupBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    ExpandedFareBreakupViewHolder(this, itemBinding)
                }
            }
            else -> {
                val itemBinding = RatingGraphBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false)
                RatingViewHolder(itemBinding)
            }
        }
    }
}
