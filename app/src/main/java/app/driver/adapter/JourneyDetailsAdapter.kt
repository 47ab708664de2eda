/*
 * One adapter class serves five kinds of journey-detail lists: add-ons, documents, fare breakup,
 * performance and mode setup. The kind is fixed per instance by viewType in the constructor. Every
 * override switches on that field rather than on RecyclerView's per-item view type, so one
 * instance shows one row layout. items is held untyped and is cast to the list type for that kind
 * on each count and bind. setItems replaces it whole and redraws every row.
 */
package app.driver.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.AddOnJourneyDetailsBinding
import com.evsatix.driver.databinding.ItemDocumentsBinding
import com.evsatix.driver.databinding.ItemFareBreakupBinding
import com.evsatix.driver.databinding.ItemPerformanceBinding
import com.evsatix.driver.databinding.SetupModeJourneyDetailsBinding
import com.evsatix.driver.domain.model.AddOnUiModel
import com.evsatix.driver.domain.model.DocumentUiModel
import com.evsatix.driver.domain.model.ModeSetupUiModel
import com.evsatix.driver.domain.model.PerformanceUiModel
import com.evsatix.driver.domain.model.response.FareBreakupUiModel
import app.util.CommonUtils

class JourneyDetailsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kind for this instance, one of the JOURNEY_ constants. Any value other than 0 to 3 gets
     * mode-setup rows.
     */
    val viewType: Int
    /**
     * Must be a List whose elements match viewType, because each branch casts it without checking.
     * A wrong element type only shows up as a ClassCastException when a row's field is read.
     */
    var items: Any? = null

    // Leaves items null until setItems is called.
    constructor(viewType: Int, @Suppress("UNUSED_PARAMETER") withoutItems: Boolean) : super() {
        this.viewType = viewType
    }

    /**
     * Starts with an empty list, so every count branch returns 0 until setItems is called.
     */
    constructor(viewType: Int) : super() {
        this.viewType = viewType
        items = emptyList<Any>()
    }

    /**
     * JOURNEY_MODE has no branch of its own in count, create or bind; the else branches handle it
     * together with any unknown value.
     */
    companion object {
        const val JOURNEY_ADD_ON = 0
        const val JOURNEY_MESSAGE = 1
        const val JOURNEY_FARE = 2
        const val JOURNEY_PERFORMANCE = 3
        const val JOURNEY_MODE = 4
    }


    /**
     * Keeps the caller's list object as it is and calls notifyDataSetChanged, so all visible rows
     * rebind.
     */
    fun setItems(newData: ArrayList<*>) {
        this.items = newData
        notifyDataSetChanged()
    }

    /**
     * The message branch and the else branch treat null items as 0 rows. For add-ons, null items
     * give a null size, and the trailing !! throws NullPointerException. Fare and performance cast
     * to a non-null List and also throw on null. So these three kinds need items set before the
     * list is laid out.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            JOURNEY_ADD_ON -> (items as List<*>?)?.size
            JOURNEY_MESSAGE -> (items as List<DocumentUiModel>?)?.size ?: 0

            JOURNEY_FARE -> (items as List<FareBreakupUiModel>).size
            JOURNEY_PERFORMANCE -> (items as List<PerformanceUiModel>).size
            else -> (items as List<*>?)?.size ?: 0
        }!!
    }

    /**
     * Add-on, fare and mode rows use their position as id. Message, performance and any other kind
     * return the base value, RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            JOURNEY_ADD_ON,
            JOURNEY_FARE,
            JOURNEY_MODE -> position.toLong()


            else -> super.getItemId(position)
        }
    }

    /**
     * Only takes effect when someone calls it. It then forces stable ids on for the kinds whose
     * ids are positions and passes the caller's choice through for the rest. RecyclerView throws
     * if this is called while the adapter has observers, so it must be called before attaching.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        when (viewType) {
            JOURNEY_ADD_ON,
            JOURNEY_FARE,
            JOURNEY_MODE -> super.setHasStableIds(true)

            else -> super.setHasStableIds(hasStableIds)
        }
    }

    /**
     * The viewType parameter is ignored; the layout comes from this.viewType, so every row in one
     * instance uses the same holder class.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (this.viewType) {
            JOURNEY_ADD_ON -> {
                val binding =
                    AddOnJourneyDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddOnDetailsViewHolder(binding)
            }

            JOURNEY_MESSAGE -> {
                val binding =
                    ItemDocumentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DocumentViewHolder(binding)
            }

            JOURNEY_FARE -> {
                val binding =
                    ItemFareBreakupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FareBreakupViewHolder(binding)
            }

            JOURNEY_PERFORMANCE -> {
                val binding =
                    ItemPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PerformanceViewHolder(binding)
            }

            else -> {
                val binding =
                    SetupModeJourneyDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ModeSetupViewHolder(binding)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (viewType) {
            JOURNEY_ADD_ON -> {
                (holder as AddOnDetailsViewHolder).run {
                    val addOnDetails = items?.let { (it as List<AddOnUiModel>)[position] }
                    // Always uses the fixed workspace icon, whatever image data the model holds.
                    icon.setImageResource(R.drawable.ic_group_workspace)
                    nameView.text = addOnDetails?.addOnName?:""
                    val quantity = addOnDetails!!.quantity
                    quantityView.text = quantity.toString()


                    // Hides the divider only under the last row.
                    if (items != null && position == (items as List<*>).size - 1) {
                        divider.visibility = View.GONE
                    }
                }
            }

            JOURNEY_MESSAGE -> {
                (holder as DocumentViewHolder).run {
                    val addOnDetails = items?.let { (it as List<DocumentUiModel>)[position] }
                    // Fills the three document texts only when a row is found.
                    addOnDetails?.run {
                        headingText.text = docName
                        numberValueText.text = docNumber
                        expiryValueText.text = expiryDate
                    }
                }
            }

            JOURNEY_FARE -> {
                val holder = (holder as FareBreakupViewHolder)
                val addOnDetails = (items as List<FareBreakupUiModel>)[position]

                holder.fareText.text = addOnDetails.name
                holder.amountText.text = CommonUtils.formatDecimal(addOnDetails.amount, 2)

                // isDiscount is nullable, and null counts as no discount, so it gets the neutral
                // colour. Both branches set the amount and currency colours, so a recycled holder
                // never keeps the last row's colour.
                if (addOnDetails.isDiscount == true) {
                    // Each lookup throws IllegalStateException when ResourceUtils.context is null.
                    val amountContext = ResourceUtils.context
                        ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                    holder.amountText.setTextColor(amountContext.resources.getColor(R.color.text_red_color, null))
                    val currencyContext = ResourceUtils.context
                        ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                    holder.currencyLabel.setTextColor(currencyContext.resources.getColor(R.color.text_red_color, null))
                } else {
                    val amountContext = ResourceUtils.context
                        ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                    holder.amountText.setTextColor(amountContext.resources.getColor(R.color.PUNeutral1000, null))
                    val currencyContext = ResourceUtils.context
                        ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                    holder.currencyLabel.setTextColor(currencyContext.resources.getColor(R.color.PUNeutral1000, null))
                }
            }

            JOURNEY_PERFORMANCE -> {
                (holder as PerformanceViewHolder)
                val addOnDetails = (items as List<PerformanceUiModel>)[position]

                holder.headerView.text = addOnDetails.header
                // Puts the model's image at the start of the header. The zeros leave the top, end
                // and bottom without a drawable.
                holder.headerView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    addOnDetails.imageResId,
                    0,
                    0,
                    0
                )



                val value = addOnDetails.value
                holder.valueView.text = value

                // Only rows with itemId 1 get a thumb icon on the value, and red text when
                // negative. Other rows leave the value's colour and drawable as they were.
                if (addOnDetails.itemId == 1) {
                    if (addOnDetails.isNegative) {
                        val context = ResourceUtils.context
                            ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                        holder.valueView.setTextColor(context.resources.getColor(R.color.text_red_color, null))
                        holder.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.thumb_down,
                            0,
                            0,
                            0
                        )

                    } else {
                        // A non-negative value gets a thumb-up icon, and its text colour is left
                        // unchanged.
                        holder.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.thumb_up,
                            0,
                            0,
                            0
                        )
                    }

                }
            }

            else -> {
                (holder as ModeSetupViewHolder).run {
                    val addOnDetails = items?.let { (it as List<ModeSetupUiModel>)[position] }
                    CommonUtils.loadImageOrPlaceholder(addOnDetails?.iconUrl, icon, R.drawable.ic_health_and_safety)
                    val modeName = addOnDetails?.modeType ?: "work"
                    modeTypeView.text = modeName

                    // The check is case-insensitive, so "Temperature" also matches. For a
                    // temperature mode, the value and options are joined with a space: modeValue
                    // "22" and optionsValue "C" give "22 C".
                    val dynamicText: String? =
                        if (addOnDetails?.modeType?.lowercase() == "temperature") {
                            addOnDetails?.modeValue + " " + addOnDetails?.optionsValue
                        } else {
                            addOnDetails?.modeValue
                        }
                    valueView.text = dynamicText


                    if (addOnDetails != null) {
                        val hexValue = addOnDetails.optionsValue
                        // An options value containing '#' that parses as a colour is treated as a
                        // colour. The text is hidden and the divider becomes a swatch.
                        val parsedColor = if (hexValue != null && hexValue.contains("#")) {
                            // Color.parseColor throws IllegalArgumentException for input it can't
                            // read. Catching it makes a value like "#12" fall back to showing text
                            // instead of a swatch.
                            try { Color.parseColor(hexValue) } catch (e: IllegalArgumentException) { null }
                        } else null
                        if (parsedColor != null) {
                            valueView.visibility = View.GONE
                            divider.visibility = View.VISIBLE

                            val strokeColor = parsedColor
                            val fillColor = parsedColor

                            val shape = GradientDrawable()
                            shape.setColor(fillColor)
                            shape.shape = GradientDrawable.OVAL
                            // Stroke width is 1 pixel in the same colour as the fill, so the
                            // oval's border blends with its fill.
                            shape.setStroke(
                                1,
                                strokeColor
                            ) //outer border with color

                            divider.background = shape

                        } else {
                            valueView.visibility = View.VISIBLE
                            // Removes any swatch left from an earlier bind of this holder. The
                            // divider's visibility is not changed here.
                            divider.background = null
                        }
                    }

                }

            }
        }
    }
}
