/*
 * Caches a performance tile's title and value views, read once from the binding.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatix.driver.databinding.ItemPerformanceBinding

/** One performance tile: its title (with icon) and value. */
class PerformanceViewHolder(binding: ItemPerformanceBinding) : RecyclerView.ViewHolder(binding.root) {
    val headerView: AppCompatTextView = binding.tvHeader
    val valueView: AppCompatTextView = binding.tvValue
}
