/*
 * Hands the selected map item's type value to the callback given at construction.
 */
package callback

import com.evsatix.driver.data.model.MapItem

/** Passes the navigation app picked in the settings list on as its stored value. */
class ActionQueue(private val onSelected: (Int) -> Unit) {
    fun select(item: MapItem) = onSelected(item.mapType.value)
}
