/*
 * Caches the views of a fare breakup row for MultiTypeAdapter, including the part-percentage text
 * and the drop-down icon.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemFareBreakupBinding

/**
 * Holds the fare breakup row views, read once from the binding. Unlike FareViewHolder, it also has
 * a part-percentage text.
 */
class ExpandedFareBreakupViewHolder(
    val adapter: MultiTypeAdapter,
    binding: ItemFareBreakupBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The binding itself is not kept; only these view references outlive the constructor, and each
     * is read once.
     */
    val fareText: AppCompatTextView = binding.tvFare
    val amountText: AppCompatTextView = binding.tvAmount
    val currencyLabel: AppCompatTextView = binding.tvLabelAed
    val percentageText: AppCompatTextView = binding.tvPartPercentage
    val dropDownIcon: AppCompatImageView = binding.ivDropDown
    val rootLayout: ConstraintLayout = binding.rootLayout
}
