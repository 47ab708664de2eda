/*
 * Lists Vehicle rows with a radio button and highlights the one at selectedPosition. That property
 * is delegated to SelectedPositionObserver, which rebinds the old and new rows on a change, so
 * each bind works out the highlight again. Each row gets a fresh GradientDrawable: the selected
 * row is filled with the primary colour and has its outer corners rounded, and other rows get a
 * flat neutral fill. Taps go through a debounced ClickHandler built with the bound position.
 */
package app.driver.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ItemVehicleListBinding
import com.evsatix.driver.domain.model.Vehicle
import app.home.SelectVehicleBottomSheet

class VehicleAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed Any but cast to List on every read, so any other value throws ClassCastException.
     */
    var items: Any = emptyList<Vehicle>()
    var callback: SelectVehicleBottomSheet? = null
    val selectedPositionObserver = SelectedPositionObserver(this)
    /**
     * Starts at -1, so no row is selected. An out-of-range value is stored but causes no redraw.
     */
    var selectedPosition by selectedPositionObserver

    override fun getItemCount() = (items as List<*>).size

    override fun getItemId(position: Int) = position.toLong()
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemVehicleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleViewHolder(this, binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as VehicleViewHolder).run {
            val vehicle = (items as List<Vehicle>)[position]
            val isSelected = (position == selectedPosition)


            // Fills the format_string resource with the colour first and the model name second.
            nameView.text =
                String.format(ResourceUtils.string(R.string.format_string), vehicle.color, vehicle.modelName)
            registrationView.text = vehicle.registration
            numberView.text = vehicle.number
            radioButton.isChecked = isSelected

            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE

            }


            if (isSelected) {

                drawable.setColor(ResourceUtils.color(R.color.PUOnPrimaryPrimary))
                drawable.setStroke(1, ResourceUtils.color(R.color.PUOnPrimaryPrimary))


                // Uses adapterPosition to pick the corners. Radii come as x,y pairs for top-left,
                // top-right, bottom-right and bottom-left. In a one-item list, 0 matches the first
                // branch before size - 1, so only the top corners are rounded.
                when (adapterPosition) {

                    0 -> {
                        drawable.cornerRadii = floatArrayOf(
                            8.5f, 8.5f,
                            8.5f, 8.5f,
                            0f, 0f,
                            0f, 0f
                        )
                    }

                    (adapter.items as List<*>).size - 1 -> {
                        drawable.cornerRadii = floatArrayOf(
                            0f, 0f,
                            0f, 0f,
                            8.5f, 8.5f,
                            8.5f, 8.5f
                        )
                    }


                    else -> {
                        drawable.cornerRadius = 0f
                    }
                }
                mainLayout.background = drawable
            } else {
                drawable.setColor(ResourceUtils.color(R.color.PUNeutral200))
                drawable.setStroke(1, ResourceUtils.color(R.color.PUNeutral200))
                drawable.cornerRadius = 0f
                mainLayout.background = drawable
                // The divider colour is set only for unselected rows.
                divider.setBackgroundColor(ResourceUtils.color(R.color.PUOnPrimaryPrimary))
            }

            // The listener is set again on every bind, so it always carries the position just
            // bound.
            ResourceUtils.setDebouncedClickListener(itemView, ClickHandler(this@VehicleAdapter, position, 2))
        }


        // Hides the divider below the last row only.
        if(position == (items as List<*>).size - 1 ){
            holder.divider.visibility = View.GONE
        }
    }
}
