/*
 * Wraps one ItemAddOnBinding row for AddOnAdapter and keeps a reference back to that adapter. Its
 * views are filled in by onBindViewHolder. When built, it makes the checkbox visible, gives the
 * adapter a checked list if it has none yet, and routes debounced taps on the main layout to a
 * ClickDispatcher.
 */
package app.driver.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import app.journey.ClickDispatcher
import app.util.ResourceUtils
import com.evsatix.driver.databinding.ItemAddOnBinding

class AddOnViewHolder(val adapter : AddOnAdapter, binding: ItemAddOnBinding ): RecyclerView.ViewHolder( binding.root) {

    val icon: ImageView = binding.ivAddOn
    val nameView: AppCompatTextView = binding.tvAddOn
    val quantityView: AppCompatTextView = binding.tvNumber
    val divider : View = binding.vDivider
    val checkBox : MaterialCheckBox = binding.cbAddOn
    init {
        val mainLayout = binding.mainLayout

        // Visibility is set once at creation and not on each bind, so recycled rows keep it.
        checkBox.visibility = View.VISIBLE
        // The first holder gives the adapter an empty checked list. Until the first
        // holder exists, getCheckedList() fails because the list is lateinit.
        try { adapter.checkedList } catch (e: UninitializedPropertyAccessException) { adapter.checkedList = ArrayList() }
        // A new ClickDispatcher is built from the adapter and this holder on every tap, then
        // called with the tapped view.
        ResourceUtils.setDebouncedClickListener(mainLayout) { itemView ->
            ClickDispatcher(adapter, this, 9)(itemView)

        }
    }
}
