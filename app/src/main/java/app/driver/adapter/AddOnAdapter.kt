/*
 * Shows AddOnUiModel rows in a RecyclerView, each with an image, a name, a pluralised quantity and
 * a checkbox whose look depends on editable. AddOnViewHolder creates the shared checkedList the
 * first time a holder is built, and it sends row taps on with this adapter. Because of this,
 * checkedList is only usable once the list has created at least one row.
 */
package app.driver.adapter

import addon.JourneyAdapter
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ItemAddOnBinding
import com.evsatix.driver.domain.model.AddOnUiModel
import app.util.CommonUtils

class AddOnAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing this list does not call notify here, so the caller has to refresh the RecyclerView
     * after setting it.
     */
    var items: List<AddOnUiModel> = emptyList()
    var editable: Boolean = false

    var checkedStates: SparseBooleanArray? = null
    internal lateinit var checkedList: ArrayList<AddOnUiModel>
    var filter: JourneyAdapter? = null

    fun getCheckedList(): ArrayList<AddOnUiModel> {
        return checkedList
    }

    override fun getItemCount() = (items as List<AddOnUiModel>).size

    override fun getItemId(position: Int) = position.toLong()
    /**
     * Ignores its argument and always turns stable ids on. The ids are the row positions returned
     * by getItemId.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemAddOnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddOnViewHolder(this, binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as AddOnViewHolder).run {
            val data = (items as List<AddOnUiModel>)[position]
            CommonUtils.loadImageOrPlaceholder(data.imageUrl, icon, R.drawable.ic_health_and_safety)
            nameView.text = data.addOnName
            val quantity = data.quantity
            // Throws IllegalStateException when ResourceUtils.context is null.
            val context = ResourceUtils.context
                ?: throw IllegalStateException("ResourceUtils not initialized with application context")
            // quantity is passed twice: once to choose the plural form and once as the format
            // argument. For example, 1 and 3 can pick different plural strings, each with its
            // number filled in.
            quantityView.text =
                context.resources.getQuantityString(R.plurals.add_on_count, quantity, quantity)

            // When not editable, every row shows a checked, disabled checkbox at 24% opacity.
            // Editable rows leave the checkbox as inflated.
            if (!adapter.editable) {
                checkBox.apply {
                    isChecked = true
                    isEnabled = false
                    isFocusable = false
                    isClickable = false
                    alpha = 0.24f
                }

            }

        }



        // Hides the divider below the last row. For example, with 5 items only position 4 hides
        // it.
        if(position == (items as List<*>).size - 1 ){
            holder.divider.visibility = View.GONE
        }
    }
}
