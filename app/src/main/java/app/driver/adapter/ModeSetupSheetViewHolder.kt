/*
 * Holds one mode row of the setup sheet listed by ModeSetupAdapter, caches its views once from the
 * binding, and sends a tap anywhere on the row to ClickDispatcher.
 */
package app.driver.adapter

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox
import app.journey.ClickDispatcher
import app.util.ResourceUtils
import com.evsatix.driver.databinding.ItemModeSetupBinding

class ModeSetupSheetViewHolder(
    val owner: ModeSetupAdapter,
    binding: ItemModeSetupBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val modeIcon: ImageView = binding.ivMode
    val modeTypeText: AppCompatTextView = binding.tvModeType
    val modeValueText: AppCompatTextView = binding.tvModeValue
    val colorIcon: AppCompatImageView = binding.ivColor
    /**
     * The check box gets no listener of its own here; a tap on the row goes through the root
     * layout's handler.
     */
    val checkBox: MaterialCheckBox = binding.cbMode
    val divider: View = binding.vDivider

    /**
     * The click handler is set once per holder. It reads bindingAdapterPosition at tap time, so
     * after recycling it follows whichever row the holder is bound to.
     */
    init {
        val rootLayout: ConstraintLayout = binding.rootLayout
        ResourceUtils.setDebouncedClickListener(rootLayout) {
            // Case 14 of ClickDispatcher receives the adapter and this holder rather than a bound
            // item.
            ClickDispatcher(owner, this, 14)(it)
        }
    }
}
