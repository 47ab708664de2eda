/*
 * Row holder for a journey option that caches the icon, title, description, red dot and clickable
 * root views, and keeps the adapter so binding can read its chat flag.
 */
package app.driver.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.databinding.ItemOptionsBinding

class OptionViewHolder(
        val owner: OptionsAdapter,
        binding: ItemOptionsBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val optionIcon: AppCompatImageView = binding.ivOption
    val optionText: AppCompatTextView = binding.tvOption
    val optionDescText: AppCompatTextView = binding.tvOptionDesc
    val redDot: View = binding.redDot
    val rootLayout: ConstraintLayout = binding.rootLayout
}
