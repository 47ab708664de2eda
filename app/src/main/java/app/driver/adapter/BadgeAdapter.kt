/*
 * Shows a badge's details in one of two list forms, chosen once at construction: plain constraint
 * text rows or incentive image rows. items is a list of Any, and the bind casts each entry to
 * String or Incentive by mode, so callers must fill it with the type that matches the mode.
 */
package app.driver.adapter

import com.evsatix.driver.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evsatix.driver.data.model.response.Incentive
import com.evsatix.driver.databinding.ItemBadgeConstraintsBinding
import com.evsatix.driver.databinding.ItemIncentivesBinding

import app.util.CommonUtils

// viewType 0: constraint texts, anything else: incentive icons
class BadgeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val viewType: Int

    /**
     * Mode 0 needs a non-null list before RecyclerView reads the count, or the !! throws a
     * NullPointerException. Other modes treat a null list as zero rows.
     */
    var items: List<Any>? = null

    constructor(viewType: Int) :super() {
        this.viewType = viewType
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items!!.size
            else -> {items?.size?:0}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as ConstraintViewHolder
                val item = items!![position] as String
                holder.constraintText.text = item
            }
            else -> {
                holder as IncentiveViewHolder
                items?.let { list ->
                    list[position].also {
                        it as Incentive
                        // Loads the incentive's image into the icon, with ic_placeholder as the
                        // fallback drawable.
                        CommonUtils.loadImageOrPlaceholder(it.image,holder.incentiveIcon,R.drawable.ic_placeholder)
                    }
                }
            }
        }

    }

    /**
     * Ignores the per-row viewType parameter. getItemViewType is not overridden, so every row has
     * the same type, and the adapter's own mode alone picks the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> ConstraintViewHolder(
                ItemBadgeConstraintsBinding
                    .inflate(LayoutInflater.from(parent.context),parent,false)
            )
            else -> IncentiveViewHolder(
                ItemIncentivesBinding
                    .inflate(LayoutInflater.from(parent.context),parent,false))
        }
    }

}
