/*
 * Handles taps on a map row. Both kinds store the holder's layout position as the adapter's
 * selection, pass the item at that position to the listener, and redraw all rows so the previous
 * check clears.
 */
package app.ui.maps

import android.view.View

class MapItemClickListener(
    val adapter: MapItemAdapter,
    val holder: MapItemViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // From: rbSelectedMap.setOnClickListener
                adapter.selectedPosition = holder.layoutPosition
                val selectedItem = adapter.items[holder.layoutPosition]
                // Notify explicit selection
                adapter.listener.select(selectedItem)
                // A full redraw is needed because the previously checked row changes as well as
                // the tapped one.
                adapter.notifyDataSetChanged()
            }
            else -> {
                // From: root.setOnClickListener
                adapter.selectedPosition = holder.layoutPosition
                val selectedItem = adapter.items[holder.layoutPosition]
                adapter.listener.select(selectedItem)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
