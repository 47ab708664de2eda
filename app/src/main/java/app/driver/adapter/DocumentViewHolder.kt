/*
 * Caches the heading, expiry value and number value text views of one document row, so an adapter
 * can fill them without repeated view lookups.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemDocumentsBinding

class DocumentViewHolder(binding: ItemDocumentsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val headingText: AppCompatTextView = binding.tvHeading
    val expiryValueText: AppCompatTextView = binding.tvExpiryValue
    val numberValueText: AppCompatTextView = binding.tvNumberValue
}
