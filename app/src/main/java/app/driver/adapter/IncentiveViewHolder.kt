/*
 * Row holder for incentive items that exposes only the incentive icon from its binding.
 */
package app.driver.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemIncentivesBinding

class IncentiveViewHolder(binding: ItemIncentivesBinding) : RecyclerView.ViewHolder(binding.root) {
    val incentiveIcon: AppCompatImageView = binding.ivIncentive
}
