/*
 * Drives several small lists with one adapter. The mode passed to the constructor fixes both the
 * holder type and how each row is bound, so one instance never mixes row kinds. items holds the
 * rows untyped, and each bind casts its entry to the mode's model. Taps go to ClickDispatcher or
 * ClickHandler with a case number per mode, and each call receives this adapter, which holds
 * listener and items.
 */
package app.inbox.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.driver.adapter.BadgeViewHolder
import app.driver.adapter.ClickHandler
import app.driver.adapter.FaqViewHolder
import app.driver.adapter.ReasonViewHolder
import app.driver.adapter.IssueReasonViewHolder
import app.journey.ClickDispatcher
import app.util.CommonUtils
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ItemBadgesBinding
import com.evsatix.driver.databinding.ItemFaqBinding
import com.evsatix.driver.databinding.ItemReasonBinding
import com.evsatix.driver.databinding.NavItemLayoutBinding
import com.evsatix.driver.domain.model.Badge
import com.evsatix.driver.domain.model.CancelReasonUiModel
import com.evsatix.driver.domain.model.FaqCategory
import com.evsatix.driver.domain.model.IssueReason
import com.evsatix.driver.domain.model.NavigationItemModel
import com.evsatix.driver.domain.model.QuestionAnswer

/**
 * One list adapter for several simple lists, fixed by [mode]: 1 badges, 2 cancel reasons, 3 FAQ
 * categories, 4 report-issue reasons, 5 drawer items, anything else FAQ questions. A tap goes to
 * the screen held in [listener].
 */
class FaqAdapter(val mode: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must hold only the model type of this adapter's mode; a mismatched or null entry throws when
     * its row is bound.
     */
    var items: List<Any?> = emptyList()

    /** The screen (or sheet) that handles a tapped row. */
    var listener: Any? = null

    /**
     * adapter returns listener and faqListData returns items: the same objects under other names.
     */
    val adapter: Any? get() = listener
    val faqListData: List<Any?> get() = items

    /** A drawer row. */
    class NavItemViewHolder(val binding: NavItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    /**
     * The holder is picked by mode, not by viewType, so every row of one instance gets the same
     * holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Mode 3 falls through to the else branch and shares FaqViewHolder with the question rows.
        return when (mode) {
            1 -> BadgeViewHolder(this, ItemBadgesBinding.inflate(inflater, parent, false))
            2 -> ReasonViewHolder(ItemReasonBinding.inflate(inflater, parent, false))
            4 -> IssueReasonViewHolder(ItemReasonBinding.inflate(inflater, parent, false))
            5 -> NavItemViewHolder(NavItemLayoutBinding.inflate(inflater, parent, false))
            else -> FaqViewHolder(this, ItemFaqBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (mode) {
            1 -> {
                holder as BadgeViewHolder
                val badge = item as Badge
                // The count is shown as plain digits; for example, 12 shows as "12".
                holder.countText.text = badge.count.toString()
                holder.badgeNameText.text = badge.type
                // The app icon stands in when the badge image cannot be shown.
                CommonUtils.loadImageOrPlaceholder(badge.image, holder.badgeIcon, R.drawable.app_icon)
                // Case 10 receives the holder itself rather than the badge.
                ResourceUtils.setDebouncedClickListener(holder.rootLayout, ClickDispatcher(this, holder, 10))
            }
            2 -> {
                holder as ReasonViewHolder
                holder.reasonText.text = (item as CancelReasonUiModel).reason
                // The position is captured at bind time; ClickHandler case 0 serves cancel
                // reasons, and case 1 serves report-issue reasons.
                ResourceUtils.setDebouncedClickListener(holder.itemView, ClickHandler(this, position, 0))
            }
            3 -> {
                holder as FaqViewHolder
                holder.faqText.text = (item as FaqCategory).categoryName
                // Case 11 receives the tapped category.
                ResourceUtils.setDebouncedClickListener(holder.rootLayout, ClickDispatcher(this, item, 11))
            }
            4 -> {
                holder as IssueReasonViewHolder
                holder.reasonText.text = (item as IssueReason).reason
                ResourceUtils.setDebouncedClickListener(holder.itemView, ClickHandler(this, position, 1))
            }
            5 -> {
                holder as NavItemViewHolder
                val navItem = item as NavigationItemModel
                holder.binding.tvNavItem.text = navItem.name
                // A drawableId of 0 leaves the icon view as it is.
                if (navItem.drawableId != 0) holder.binding.ivNavIcon.setImageResource(navItem.drawableId)
                // Case 15 receives the tapped drawer item.
                ResourceUtils.setDebouncedClickListener(holder.itemView, ClickDispatcher(this, navItem, 15))
            }
            else -> {
                holder as FaqViewHolder
                holder.faqText.text = (item as QuestionAnswer).question
                // Case 17 receives the tapped question-and-answer item.
                ResourceUtils.setDebouncedClickListener(holder.rootLayout, ClickDispatcher(this, item, 17))
            }
        }
    }
}
