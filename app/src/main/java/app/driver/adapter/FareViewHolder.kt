package app.driver.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemFareBinding

/**
 * Holds the fare row views, read once from the binding. It has no percentage text, unlike
 * ExpandedFareBreakupViewHolder.
 */
class FareViewHolder(
    val adapter: MultiTypeAdapter,
    binding: ItemFareBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val fareText: AppCompatTextView = binding.tvFare
    val amountText: AppCompatTextView = binding.tvAmount
    val currencyLabel: AppCompatTextView = binding.tvLabelAed
    val dropDownIcon: AppCompatImageView = binding.ivDropDown
    val rootLayout: ConstraintLayout = binding.rootLayout
}
