/*
 * Holds the single text view of a badge constraint row, which BadgeAdapter fills with one
 * constraint string in mode 0.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemBadgeConstraintsBinding

class ConstraintViewHolder(binding: ItemBadgeConstraintsBinding) : RecyclerView.ViewHolder(binding.root) {
    val constraintText: AppCompatTextView = binding.tvConstraint
}
