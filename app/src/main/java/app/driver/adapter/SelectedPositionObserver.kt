/*
 * Delegate for VehicleAdapter.selectedPosition, starting at -1. After an assignment inside the
 * items range, it redraws both the old and the new row.
 */
package app.driver.adapter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedPositionObserver(val adapter: VehicleAdapter) :
    ObservableProperty<Int>(-1) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (newValue >= 0 && newValue < (adapter.items as Collection<*>).size) {
            adapter.notifyItemChanged(oldValue)
            adapter.notifyItemChanged(newValue)
        }
    }
}
