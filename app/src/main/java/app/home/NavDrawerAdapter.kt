/*
 * Binds the drawer's fixed item list into rows, setting the icon, the divider and a click handler
 * on every bind.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ResourceUtils
import com.evsatix.driver.databinding.NavItemLayoutBinding
import com.evsatix.driver.domain.model.NavigationItemModel

/**
 * The home drawer's menu: one row per item with its icon (none for 0). A tap hands the item's
 * label to onItemClick, which routes by text.
 */
class NavDrawerAdapter(
    private val items: List<NavigationItemModel>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<NavDrawerAdapter.ViewHolder>() {

    class ViewHolder(val binding: NavItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(NavItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvNavItem.text = item.name
        // Visibility is set in both branches because a recycled holder may still show an earlier
        // row's icon.
        if (item.drawableId != 0) {
            holder.binding.ivNavIcon.setImageResource(item.drawableId)
            holder.binding.ivNavIcon.visibility = View.VISIBLE
        } else {
            holder.binding.ivNavIcon.visibility = View.GONE
        }
        // Only the last row hides its divider: with 5 items, that is position 4.
        holder.binding.vDivider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        // The lambda captures this row's name, so a recycled holder reports the item it was last
        // bound to.
        ResourceUtils.setDebouncedClickListener(holder.binding.root) { onItemClick(item.name) }
    }
}
