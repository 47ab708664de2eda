/*
 * Caches the text view and root layout of one FAQ row, and keeps the FaqAdapter passed in for code
 * that handles the row.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.inbox.carousel.FaqAdapter
import com.evsatix.driver.databinding.ItemFaqBinding

class FaqViewHolder(val listener: FaqAdapter, binding: ItemFaqBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val faqText: AppCompatTextView = binding.tvFaq
    val rootLayout: ConstraintLayout = binding.rootLayout
}
