/*
 * JourneyDetailsCallback is a function object whose behaviour is fixed by the branch index given
 * when it is built, so each instance does one job for the past-journey details screen. Branch 0
 * takes a Resource of journey details, saves the response on the fragment and fills every view of
 * its binding. Branches 1 and 2 take the tapped View and open the rating or cancel bottom sheet
 * from the saved details. Any other index goes back. The saved journeyDetails is the shared state:
 * branch 1 reads it with a non-null assertion, so it must run only after branch 0 has handled a
 * Success.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.action.ActionHolder
import app.callback.CallbackAdapter
import app.util.CommonUtils
import app.util.DateUtils
import app.driver.adapter.MultiTypeAdapter
import app.journey.fragment.CancelJourneyBottomSheet
import app.journey.fragment.RatingBottomSheetFragment
import app.util.CommonUtils.loadImageOrPlaceholder
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.AddOnUiModel
import com.evsatix.driver.domain.model.FareBreakup
import com.evsatix.driver.domain.model.FareItem

/**
 * One instance is made per branch and keeps the fragment it writes to, so the same class can back
 * several listeners on one screen.
 */
class JourneyDetailsCallback(
    private val fragment: PastJourneyDetailsFragment,
    private val branch: Int,
) : (Any?) -> Any? {
    /**
     * The argument's type depends on the branch: a Resource for branch 0 and a View for the
     * others. Each branch returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (this.branch) {
            0 -> {
                // At runtime only the Resource type is checked, because the type argument is
                // erased; a Resource of some other payload would fail later, when its data is
                // used.
                val resource = p1 as Resource<JourneyDetailsResponse>
                if (resource is Resource.Success) {
                    // The response is saved before any view is touched, so that branches 1 and 2
                    // can read it when the user taps later.
                    fragment.journeyDetails = resource.data
                    fragment.binding.apply {
                        scrollView.visibility = View.VISIBLE
                        pbPastJourneyDetail.visibility = View.GONE
                        val data = fragment.journeyDetails?.data
                        // A null or empty add-on list hides both the add-on frame and its divider.
                        if (data?.addOns?.isNotEmpty() == true) {
                            frameAddOn.visibility = View.VISIBLE
                            vDivider3.visibility = View.VISIBLE

                        } else {
                            frameAddOn.visibility = View.GONE
                            vDivider3.visibility = View.GONE
                        }
                        val journeyData = fragment.journeyDetails?.data
                        fragment.binding.apply {
                            // The non-null assertion throws if the Success carries no data. Every
                            // later step uses journeyData without further null checks on the
                            // object itself.
                            this.tvHeader.text = fragment.getString(R.string.journey_id, journeyData!!.journeyId)
                            // With a null total fare the Double 0.0 is appended as is, so the text
                            // becomes the currency symbol, a space and "0.0", not the two-decimal
                            // form.
                            this.tvAmount.text =
                                fragment.getString(R.string.currency_symbol) + " " + (journeyData.fare?.totalFare?.let { CommonUtils.formatDecimal(it, 2) } ?: 0.0)
                            // Only a negative total changes the colour to dark green; a null total
                            // counts as 0.0 and leaves the colour as it is.
                            if ((journeyData.fare?.totalFare ?: 0.0) < 0) {
                                // The colour is read through ResourceUtils' application context,
                                // which must be set before this runs, or this line throws.
                                val context = ResourceUtils.context
                                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                                tvAmount.setTextColor(context.resources.getColor(R.color.colorDarkGreen, null))
                            }
                            tvPickup.text = journeyData.pickupLocation
                            tvPickupTime.text = DateUtils.formatDate(journeyData.pickupTime, "hh:mm a")

                            tvDestination.text = journeyData.dropoffLocation
                            // With no drop-off time the completion time is made INVISIBLE, which
                            // keeps its space in the layout, and the ride-end text keeps whatever
                            // it held before.
                            if (journeyData.dropoffTime != null) {
                                tvCompleteTime.text =
                                    DateUtils.formatDate(journeyData.dropoffTime, "hh:mm a")
                                tvRideEndTime.text =
                                    fragment.getString(R.string.ride_ended_date_time, DateUtils.formatDate(journeyData.dropoffTime, "MMMM dd, yyyy 'at' h:mm a"))
                            }
                            else {
                                tvCompleteTime.visibility = View.INVISIBLE
                            }

                            // Distance and time are each formatted to one decimal; if either is
                            // null, null is passed as that format argument.
                            tvDistanceDuration.text = fragment.getString(R.string.distance_and_time,
                                journeyData.distance?.toDouble()?.let { CommonUtils.formatDecimal(it, 1) },
                                journeyData.time?.toDouble()?.let { CommonUtils.formatDecimal(it, 1) }
                            )
                            // With no snapshot URL the map image is not touched and keeps its
                            // layout drawable.
                            journeyData.snapshot?.let {
                                loadImageOrPlaceholder(it, ivMap, R.drawable.banner_car)
                            }
                            val stops = journeyData.stops
                            // Only 0, 1 or 2 stops are handled. For one stop the second row and
                            // its dotted line are hidden. For two stops both rows are filled. Any
                            // other count changes neither row.
                            when(stops.size){
                                0->{
                                    fragment.binding.relStop1.visibility = View.GONE
                                    fragment.binding.relStop2.visibility = View.GONE
                                    fragment.binding.ivDottedLine1.visibility = View.GONE
                                    fragment.binding.ivDottedLine2.visibility = View.GONE
                                }
                                1->{
                                    fragment.binding.relStop2.visibility = View.GONE
                                    fragment.binding.ivDottedLine2.visibility = View.GONE
                                    fragment.binding.tvStop1.text = stops[0].stopName
                                    fragment.binding.tvStop1DropTime.text = DateUtils.formatDate(stops[0].time, "hh:mm a")
                                }
                                2->{
                                    fragment.binding.tvStop1.text = stops[0].stopName
                                    fragment.binding.tvStop2.text = stops[1].stopName
                                    fragment.binding.tvStop1DropTime.text = DateUtils.formatDate(stops[0].time, "hh:mm a")
                                    fragment.binding.tvStop2DropTime.text = DateUtils.formatDate(stops[1].time, "hh:mm a")
                                }
                            }

                            // A guest, when present, replaces the customer shown in the profile,
                            // and the rating section is hidden for guest journeys.
                            var customerData = CommonUtils.customerToDomain(journeyData.customer)
                            if (journeyData.guest != null) {
                                relRating.visibility = View.GONE
                                customerData = CommonUtils.guestToCustomer(journeyData.guest)
                            }
                            profileLayout.setProfileData(customerData)

                            // Each add-on becomes a UI model for the fragment's add-on adapter.
                            // The adapter is then refreshed in full, because the whole list is
                            // replaced.
                            val adapterData = journeyData.addOns.map {
                                AddOnUiModel(
                                    imageUrl = it.image,
                                    addOnName = it.name,
                                    quantity = it.quantity,
                                    refAddOnItemId = it.refAddOnItemId
                                )
                            }
                            fragment.adapter.apply {
                                items = adapterData
                                notifyDataSetChanged()
                            }
                            // A present rating hides the rate button and shows the value cut to an
                            // integer, so 4.7 shows as 4.
                            journeyData.customerRating?.value?.let { rating ->
                                btnRateCustomer.visibility = View.GONE
                                relRateValue.visibility = View.VISIBLE
                                tvRateValue.text = fragment.getString(R.string.rating_value, rating.toInt())
                            }

                            // This local helper is shared by the cancelled statuses. It relabels
                            // the payment row and hides the payment icon, completion time,
                            // distance and pickup time. It also uses the supplied date as the
                            // ride-end text.
                            fun showCancelState(label: String, dateText: String?) {
                                ivPaidCancel.visibility = View.GONE
                                tvPaidCancel.text = label
                                tvCompleteTime.visibility = View.INVISIBLE
                                tvRideEndTime.text =
                                    fragment.getString(R.string.ride_ended_date_time, dateText)
                                tvDistanceDuration.visibility = View.GONE
                                tvPickupTime.visibility = View.GONE
                            }

                            // The pickup date is formatted once here and passed to
                            // showCancelState, so a cancelled ride shows its pickup moment as its
                            // end date.
                            val pickUpTime = DateUtils.formatDate(journeyData.pickupTime, "MMMM dd, yyyy 'at' h:mm a")

                            val status = journeyData.journeyStatus
                            // Only status 13 sets this flag; it later cuts the detailed fare list
                            // down to its first item.
                            var isCancelled = false

                            when (status) {

                                // Status 14 also makes the amount non-clickable and clears its
                                // drawables. Unlike 13, 15 and 20, it leaves the report-issue row
                                // visible.
                                14 -> {
                                    showCancelState(
                                        fragment.getString(R.string.cancelled_by_customer),
                                        pickUpTime
                                    )
                                    relRating.visibility = View.GONE
                                    tvAmount.isClickable = false
                                    tvAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                                }

                                13 -> {
                                    isCancelled = true
                                    showCancelState(
                                        fragment.getString(R.string.cancelled_by_you),
                                        pickUpTime
                                    )
                                    linReportIssue.visibility = View.GONE
                                    relRating.visibility = View.GONE
                                }

                                15 -> {
                                    showCancelState(
                                        fragment.getString(R.string.cancelled_by_operator),
                                        pickUpTime
                                    )
                                    linReportIssue.visibility = View.GONE
                                    relRating.visibility = View.GONE
                                }

                                20 -> {
                                    showCancelState(
                                        fragment.getString(R.string.cancelled_due_to_insufficient_balance),
                                        pickUpTime
                                    )
                                    linReportIssue.visibility = View.GONE
                                    relRating.visibility = View.GONE
                                }
                                // Label and icon are cash for payment mode 1 and card for any
                                // other mode. With no payment the label is paid_via_cash and the
                                // icon is left unchanged.
                                10 ->{
                                    tvPaidCancel.text = fragment.getString(R.string.paid_via_cash)
                                    if(journeyData.payment!=null){
                                        if (journeyData.payment.mode==1){
                                            ivPaidCancel.setImageResource(R.drawable.ic_cash)
                                        }
                                        else{
                                            ivPaidCancel.setImageResource(R.drawable.ic_card)
                                            tvPaidCancel.text = fragment.getString(R.string.paid_via_card)
                                        }
                                    }
                                }
                                // Status 11 always shows the cash icon with the
                                // paid_via_cash_driver label, whatever the payment mode.
                                11 ->{
                                    ivPaidCancel.setImageResource(R.drawable.ic_cash)
                                    tvPaidCancel.text = fragment.getString(R.string.paid_via_cash_driver)
                                }
                                // Status 12 changes only the label and keeps the icon from the
                                // layout.
                                12 ->{
                                    tvPaidCancel.text = fragment.getString(R.string.paid_via_card)
                                }
                            }
                            val fare = journeyData.fare

                            // Vehicle type 1 gets a detailed list whose base fare item has its own
                            // breakup. Every other type gets a flat list of four items.
                            val fareItems = if (fragment.viewModel.sharedPreferencesUtil.getVehicleType() == 1) {
                                // The base amount is netFare minus adjustments plus convenience
                                // fee, with null parts read as 0.0; netFare 50, adjustments 5 and
                                // fee 3 give 48. A null netFare leaves the amount null. The item
                                // is flagged as a discount when the computed amount is below zero,
                                // for example netFare 2 with adjustments 10.
                                listOf(
                                    FareItem(
                                        id = 1,
                                        name = ResourceUtils.string(R.string.fare),
                                        amount = fare?.netFare?.minus(fare.adjustments ?: 0.0)?.plus(fare.convenienceFee ?: 0.0),
                                        breakupList = mutableListOf(
                                            FareBreakup(id = 1, name = ResourceUtils.string(R.string.fare), amount = fare?.netFare),
                                            FareBreakup(id = 2, name = ResourceUtils.string(R.string.label_convenience_fee), amount = fare?.convenienceFee ?: 0.0),
                                            FareBreakup(id = 3, name = ResourceUtils.string(R.string.adjustments), amount = fare?.adjustments ?: 0.0)
                                        ),
                                        isDiscount = "fare".equals("commission", false) ||
                                            (fare?.netFare?.minus(fare.adjustments ?: 0.0)?.plus(fare.convenienceFee ?: 0.0) ?: 0.0) < 0.0
                                    )
                                ).let { baseList ->
                                    if (isCancelled) {
                                        // A journey cancelled with status 13 shows only the base
                                        // fare item.
                                        baseList
                                    } else {
                                        // Add all other nested fees and the discount if not cancelled
                                        val updatedList = baseList.toMutableList()
                                        // Tip, extras, other charges and discount default to 0.0,
                                        // so these rows are always present for journeys not
                                        // cancelled with status 13.
                                        val tipItem = FareItem(
                                            id = 2,
                                            name = ResourceUtils.string(R.string.label_tip),
                                            amount = fare?.tip ?: 0.0 // Use 0.0 if tip is null
                                        )
                                        // The extras total comes from the response as it is; it is
                                        // not summed from the four breakup amounts shown under it.
                                        val extrasItem = FareItem(
                                            id = 3,
                                            name = ResourceUtils.string(R.string.extras),
                                            amount = fare?.extras ?: 0.0, // Use 0.0 if extras is null
                                            breakupList = mutableListOf(
                                                FareBreakup(id = 1, name = ResourceUtils.string(R.string.label_einvoice_fee), amount = fare?.salik ?: 0.0),
                                                FareBreakup(id = 2, name = ResourceUtils.string(R.string.label_airport_fee), amount = fare?.airportFee ?: 0.0),
                                                FareBreakup(id = 3, name = ResourceUtils.string(R.string.label_parking_charges), amount = fare?.interEmirateFee ?: 0.0),
                                                FareBreakup(id = 4, name = ResourceUtils.string(R.string.label_add_ons), amount = fare?.addOns ?: 0.0)
                                            )
                                        )
                                        // Other charges also shows the server total, with the two
                                        // fee breakups listed under it.
                                        val otherChargesItem = FareItem(
                                            id = 4,
                                            name = ResourceUtils.string(R.string.label_other_charges),
                                            amount = fare?.otherCharges ?: 0.0, // Use 0.0 if otherCharges is null
                                            breakupList = mutableListOf(
                                                FareBreakup(id = 1, name = ResourceUtils.string(R.string.label_r_t_a_fee), amount = fare?.rtaFee ?: 0.0),
                                                FareBreakup(id = 2, name = ResourceUtils.string(R.string.label_modification_fee), amount = fare?.modificationFee ?: 0.0)
                                            )
                                        )
                                        // The discount is always flagged as a discount, whatever
                                        // the sign of its amount.
                                        val discountItem = FareItem(
                                            id = 5,
                                            name = ResourceUtils.string(R.string.discount),
                                            amount = fare?.discount ?: 0.0, // Use 0.0 if discount is null
                                            isDiscount = true
                                        )

                                        // The final order is fare, tip, extras, other charges and
                                        // discount, five items in all.
                                        updatedList.addAll(listOf(tipItem, extrasItem, otherChargesItem, discountItem))
                                        updatedList // Return the modified list
                                    }
                                }
                            } else {
                                // Simpler list for the other service types
                                listOf(
                                    FareItem(
                                        id = 1,
                                        name = ResourceUtils.string(R.string.fare),
                                        amount = fare?.fare ?: 0.0 // Use 0.0 if fare is null
                                    ),
                                    FareItem(
                                        id = 2,
                                        name = ResourceUtils.string(R.string.label_tip),
                                        amount = fare?.tip ?: 0.0 // Use 0.0 if tip is null
                                    ),
                                    FareItem(
                                        id = 3,
                                        name = ResourceUtils.string(R.string.extras),
                                        amount = fare?.extras ?: 0.0, // Use 0.0 if extras is null,
                                        breakupList = mutableListOf(
                                            FareBreakup(id = 1, name = ResourceUtils.string(R.string.label_toll_charges), amount = fare?.fareTolls ?: 0.0),
                                            FareBreakup(id = 2, name = ResourceUtils.string(R.string.label_waiting_time), amount = fare?.prePickUpWaitTimeFee ?: 0.0),
                                            FareBreakup(id = 3, name = ResourceUtils.string(R.string.label_others), amount = fare?.others ?: 0.0),
                                            FareBreakup(id = 4, name = ResourceUtils.string(R.string.label_fare_charity), amount = fare?.fareCharity ?: 0.0),
                                        )
                                    ),
                                    FareItem(
                                        id = 4,
                                        name = ResourceUtils.string(R.string.label_peak_amount),
                                        amount = fare?.peakAmount ?: 0.0 // Use 0.0 if peakAmount is null
                                    )
                                )
                            }

                            // A new fare adapter is built on each Success and fed a copy of the
                            // list as ArrayList<Any>, then attached to the fare RecyclerView.
                            val fareAdapter = MultiTypeAdapter(1)
                            fareAdapter.items = ArrayList<Any>(fareItems)
                            fragment.binding.rvFare.adapter = fareAdapter
                        }
                    }
                } else if (resource is Resource.Loading) {
                    // While loading, the content is hidden behind the progress bar and the header
                    // shows a loading text instead of the journey ID.
                    fragment.binding.apply {
                        scrollView.visibility = View.GONE
                        pbPastJourneyDetail.visibility = View.VISIBLE
                        this.tvHeader.text = fragment.getString(R.string.loading_journey_details)
                    }
                } else if (resource is Resource.Error) {
                    // An error only shows an alert titled with the error. The visibility of the
                    // scroll view and progress bar stays as the last state set it.
                    fragment.showAlert(title = resource.error)
                }
                return Unit
            }
            1 -> {
                val it = p1 as View
                (fragment.viewModel).setJourneyDetails(fragment.journeyDetails!!)
                RatingBottomSheetFragment().apply {
                    // The rating sheet reports back through a CallbackAdapter bound to the same
                    // fragment.
                    journeyCallback = CallbackAdapter(fragment, 21)
                }.show(fragment.childFragmentManager, "RatingBottomSheetFragment")
                return Unit
            }
            2 -> {
                val view = p1 as View
                // Without a reference journey ID nothing is shown. A missing status is sent as 0.
                val journeyId = fragment.journeyDetails?.data?.refJourneyId
                val journeyStatus = fragment.journeyDetails?.data?.journeyStatus?:0
                // Show ReportIssueBottomSheetFragment
                if (journeyId != null) {
                    CancelJourneyBottomSheet().apply {
                        arguments = Bundle().apply {
                            // The sheet gets the journey status and ID through its arguments
                            // Bundle under these two keys.
                            putInt("journey_status", journeyStatus)
                            putString("journey_id", journeyId)
                        }
                        // The ActionHolder ties the sheet's result back to the fragment and to
                        // this sheet instance.
                        callbackHolder = ActionHolder(fragment, this, 25, false)
                    }.show(fragment.childFragmentManager, "ReportIssueBottomSheetFragment")
                }
                return Unit
            }
            else -> {
                val it = p1 as View
                // Every branch index above 2 uses the activity's back-press dispatcher, so
                // registered back callbacks run before the screen is left.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                return Unit
            }
        }
    }
}
