/*
 * Holds the single reason text view of one reason row, taken from its view binding.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemReasonBinding

class ReasonViewHolder(binding: ItemReasonBinding) : RecyclerView.ViewHolder(binding.root) {
    val reasonText: AppCompatTextView = binding.tvReason

}
