/*
 * Caches the count, badge name, icon and root layout views of one badge row from its binding. It
 * also keeps the FaqAdapter passed in, so code handling the row can reach it.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.inbox.carousel.FaqAdapter
import com.evsatix.driver.databinding.ItemBadgesBinding

class BadgeViewHolder(
    val listener: FaqAdapter,
    binding: ItemBadgesBinding
) : RecyclerView.ViewHolder(binding.root) {
    val countText: AppCompatTextView = binding.tvCount
    val badgeNameText: AppCompatTextView = binding.tvBadgeName
    val badgeIcon: AppCompatImageView = binding.ivBadge
    val rootLayout: ConstraintLayout = binding.rootLayout
}
