/*
 * Lists journey options as tappable rows with an icon, a localized title and, for some option
 * types, a description. onCreateViewHolder passes this adapter into each holder, and
 * onBindViewHolder reads options and chatVisible back through it. Taps go through a debounced
 * listener that builds a ClickDispatcher for the row's model.
 */
package app.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.util.ResourceUtils
import com.evsatix.driver.databinding.ItemOptionsBinding
import com.evsatix.driver.domain.model.JourneyOptionsUiModel
import app.journey.ClickDispatcher
import app.journey.JourneyOptionsBottomSheet
import app.audio.JourneyOptionType

class OptionsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var listener: JourneyOptionsBottomSheet
    var chatVisible: Boolean = false
    var options: List<JourneyOptionsUiModel>? = null
    /**
     * A null options list shows no rows.
     */
    override fun getItemCount(): Int = options?.size?:0

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates OptionViewHolder rows.
        val holder = holder as OptionViewHolder
        options?.get(position)?.let { model ->
            holder.apply {
                optionIcon.setImageResource(model.journeyOption.iconRes)
                // Binding fails with IllegalStateException when ResourceUtils.context is null, instead of showing
                // a row without a title.
                val context: Context = ResourceUtils.context
                        ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                val title = context.getString(model.journeyOption.labelRes)
                optionText.text = title
                // Call rows always show their description; chat rows show the description and the
                // red dot only when chatVisible is true; every other type hides the description.
                when (model.journeyOption) {
                    JourneyOptionType.CALL -> {
                        optionDescText.visibility = View.VISIBLE
                        optionDescText.text = model.description
                    }
                    JourneyOptionType.CHAT -> {
                        optionDescText.visibility =
                                if (owner.chatVisible) View.VISIBLE else View.GONE
                        optionDescText.text = model.description
                        redDot.visibility = if(owner.chatVisible) View.VISIBLE else View.GONE
                    }
                    else -> optionDescText.visibility = View.GONE
                }
                // Each tap, after debouncing, creates a new ClickDispatcher with the adapter, this
                // row's model and 13, then calls it with the tapped view.
                ResourceUtils.setDebouncedClickListener(rootLayout) {
                    ClickDispatcher(owner, model, 13)(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { binding->
            OptionViewHolder(this, binding)
        }
    }
}
