/*
 * Holds the reason row that FaqAdapter uses in mode 4, for report-issue reasons.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemReasonBinding

/**
 * Exposes only the reason text from the inflated reason binding.
 */
class IssueReasonViewHolder(binding: ItemReasonBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is the only view the adapter binds and taps on the row's itemView.
     */
    val reasonText: AppCompatTextView = binding.tvReason
}
