/*
 * Shows a list of map items in a RecyclerView with a single radio-style selection. The selection
 * starts at the item whose mapType value equals the given selected value, or at the first item if
 * none matches. The selection lives in selectedPosition, which MapItemClickListener updates on a
 * tap before it hands the item to the listener and redraws every row.
 */
package app.ui.maps

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsatix.driver.data.model.MapItem
import com.evsatix.driver.databinding.ItemMapsBinding
import callback.ActionQueue

class MapItemAdapter(
    items: List<MapItem>,
    selected: Int?,
    listener: ActionQueue
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: List<MapItem> = items
    val selected: Int? = selected
    val listener: ActionQueue = listener
    /**
     * Index of the checked row; it is 0 when no item matched, even if items is empty.
     */
    var selectedPosition: Int

    init {
        // 1. Find the index of the map you want to be selected
        val index = items.indexOfFirst { it.mapType.value == this.selected }
        // 2. If not found, default to first item
        selectedPosition = index.takeIf { it != -1 } ?: 0
    }

    // create & bind views
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MapItemViewHolder
        val item = items[position]

        // Hide divider of last item
        val isLastItem = position == items.size - 1
        with(vh.binding){
            // The last row is found by position, so its divider stays hidden only while items does
            // not change size.
            vDivider.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE

            ivMaps.setImageResource(item.resource)

            tvAddOn.text = item.name

            // Compared with layoutPosition, so after a full redraw only the row at
            // selectedPosition shows as checked.
            rbSelectedMap.isChecked = selectedPosition == vh.layoutPosition

            // Kind 0 is the radio button and kind 1 is the whole row; both select the row in the
            // same way.
            rbSelectedMap.setOnClickListener(MapItemClickListener(this@MapItemAdapter, vh, 0))

            root.setOnClickListener(MapItemClickListener(this@MapItemAdapter, vh, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMapsBinding.inflate(LayoutInflater.from(parent.context))
        return MapItemViewHolder(this, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
