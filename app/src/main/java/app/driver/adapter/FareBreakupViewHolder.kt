/*
 * Caches the label, amount and currency label text views of one fare breakup row, taken from its
 * binding, for an adapter to fill.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemFareBreakupBinding

class FareBreakupViewHolder(binding: ItemFareBreakupBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val fareText: AppCompatTextView = binding.tvFare
    val amountText: AppCompatTextView = binding.tvAmount
    val currencyLabel: AppCompatTextView = binding.tvLabelAed
}
