/*
 * Shows a list of mode settings, each row with an icon, a mode name and either a value text or a
 * colored circle. onCreateViewHolder inflates each row and hands it this adapter, and
 * onBindViewHolder reads the row's model from modes and the editable flag back through the holder.
 * modes must be assigned before the list is laid out, since both the item count and binding read
 * it directly.
 */
package app.driver.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.R
import com.evsatix.driver.databinding.ItemModeSetupBinding
import com.evsatix.driver.domain.model.ModeSetupUiModel
import ui.modesheet.ModeSetupSheet
import app.util.CommonUtils

class ModeSetupAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var callback: ModeSetupSheet
    lateinit var modes: List<ModeSetupUiModel>
    lateinit var selectedStates: SparseBooleanArray
    var editable = false
    /**
     * Reading modes before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun getItemCount(): Int = modes.size

    /**
     * Uses the row position as its id, which pairs with the stable ids forced on below.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val holder = holder as ModeSetupSheetViewHolder
        val model = modes[position]
        holder.apply {
            // Temperature modes, matched without regard to case, append the option to the value,
            // so modeValue 22 with optionsValue °C shows as "22 °C".
            var value = if(model.modeType.lowercase().equals("temperature")){
                "${model.modeValue} ${model.optionsValue}"
            }else {
                model.modeValue
            }
            CommonUtils.loadImageOrPlaceholder(model.iconUrl, modeIcon,R.drawable.modes)
            modeTypeText.text = model.modeType
            modeValueText.apply {
                text = value

                // A value starting with "#" that parses as a color is treated as a color, and the
                // swatch replaces the text.
                val parsedColor = if(model.optionsValue.startsWith("#")) {
                    // A string such as #zz starts with # but fails to parse, so the row falls back
                    // to showing the text.
                    try { Color.parseColor(model.optionsValue) } catch (e: IllegalArgumentException) { null }
                } else null
                if(parsedColor != null) {
                    colorIcon.visibility = View.VISIBLE
                    setVisibility(View.GONE)
                    val strokeColor = parsedColor
                    val solidColor = parsedColor
                    // The outline is one pixel wide and the same color as the fill.
                    val strokeWidth =1

                    val shape = GradientDrawable()
                    shape.setColor(solidColor)
                    shape.shape = GradientDrawable.OVAL // Circle shape
                    shape.setStroke(strokeWidth, strokeColor)

                    colorIcon.background = shape
                } else {
                    colorIcon.visibility = View.GONE
                    setVisibility(View.VISIBLE)
                }
            }
            // When not editable, every row shows a checked, greyed out checkbox that cannot be
            // tapped or focused.
            if(!owner.editable) {
                checkBox.apply {
                    isChecked = true
                    isEnabled = false
                    isFocusable = false
                    isClickable = false
                    alpha = 0.24f
                }
            }

            // Hides the divider under the final row only.
            if(position == modes.size - 1){
                divider.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // Each holder gets this adapter so binding can read editable through it.
        return ItemModeSetupBinding.inflate(LayoutInflater.from(parent.context), parent, false).let{ binding ->
            ModeSetupSheetViewHolder(this, binding)
        }
    }

    // Stable ids are always on, whatever the caller asks for
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }
}
