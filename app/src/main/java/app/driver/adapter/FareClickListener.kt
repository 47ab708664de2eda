/*
 * Toggles a fare row in MultiTypeAdapter's shared items list, keeping the list edits and the
 * adapter's range notifications in step so positions stay consistent.
 */
package app.driver.adapter

import android.view.View
import com.evsatix.driver.R
import com.evsatix.driver.domain.model.FareItem

/**
 * Opens or closes a fare row's breakup: one breakup row (type 1) per entry is inserted right
 * under the fare row, or removed again.
 */
class FareClickListener(
    private val adapter: MultiTypeAdapter,
    private val holder: FareViewHolder,
    private val kind: Int,
    private val item: FareItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Without an items list there is nothing to toggle.
        val items = adapter.items ?: return
        val position = holder.bindingAdapterPosition
        // -1 means the holder is not bound to a row; an empty breakup has no rows to show.
        if (position == -1 || item.breakupList.isEmpty()) return
        val count = item.breakupList.size
        if (item.isExpanded) {
            // This relies on the breakup rows still sitting directly under the fare row: for a
            // fare row at position 3 with 2 entries, index 4 is removed twice.
            repeat(count) { items.removeAt(position + 1) }
            adapter.notifyItemRangeRemoved(position + 1, count)
            holder.dropDownIcon.setImageResource(R.drawable.drop_down_down_icon)
        } else {
            // Each entry becomes its own type-1 row, holding a breakup list with just that entry.
            val rows = item.breakupList.map { FareItem(type = 1, breakupList = mutableListOf(it)) }
            items.addAll(position + 1, rows)
            adapter.notifyItemRangeInserted(position + 1, count)
            holder.dropDownIcon.setImageResource(R.drawable.drop_down_up_icon)
        }
        // The flag flips only after the list edit, so the branch above reads the old state.
        item.isExpanded = !item.isExpanded
    }
}
