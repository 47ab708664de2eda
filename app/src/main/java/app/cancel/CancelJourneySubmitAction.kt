/*
 * Handles two click actions on the cancel-journey sheet, chosen by the constructor that built the
 * instance. The owner-first constructor sets switchingId 0 for submitting, and the binding-first
 * one sets 1 for opening the reason picker. Submitting needs a reason already picked on the owner.
 * It logs a cancel_submitted analytics event, builds a CancelJourneyRequest from the note, the
 * last known location and the picked reason, and launches viewModel.cancelJourney on the IO
 * dispatcher. Opening the picker fills the popup's list with the loaded reasons and shows the
 * popup below its anchor.
 */
package app.cancel

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.config.AppConfig
import app.inbox.carousel.FaqAdapter
import app.ui.dialog.CancelReasonPopup
import app.util.CommonUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.request.CancelJourneyRequest
import com.evsatix.driver.databinding.BottomSheetFragmentCancelJourneyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import screens.ScreenRegistry

internal class CancelJourneySubmitAction : Function1<Any?, Any?> {
    /**
     * Set only by the constructors and never changed afterwards, so each instance performs just
     * one of the two actions.
     */
    private var switchingId: Int = 0
    private lateinit var binding: BottomSheetFragmentCancelJourneyBinding
    private lateinit var owner: CancelJourneySheet

    constructor(owner: CancelJourneySheet, binding: BottomSheetFragmentCancelJourneyBinding) {
        this.switchingId = 0
        this.owner = owner
        this.binding = binding
    }

    constructor(binding: BottomSheetFragmentCancelJourneyBinding, owner: CancelJourneySheet) {
        this.switchingId = 1
        this.binding = binding
        this.owner = owner
    }

    override fun invoke(p1: Any?): Any? {
        when (switchingId) {
            0 -> {
                // The cast throws if the handler receives anything but a View; the view itself is
                // not used.
                p1 as View
                val owner: CancelJourneySheet = owner
                val binding: BottomSheetFragmentCancelJourneyBinding = binding
                // With no reason picked, the let block is skipped and the elvis branch shows an
                // error alert instead; the block ends in a non-null Job, so the alert never
                // follows a submit.
                owner.cancelReason?.let {
                    val vehicleCategoryId = owner.viewModel.getVehicleCategoryId()
                    val journeyType = owner.viewModel.getJourneyType()
                    val status = owner.journeyStatus
                    val reason = it.reason
                    val journeyId = owner.viewModel.getSelectedJourneyId()
                    val event = journeyType.value
                    val eventProperties = JSONObject()
                    eventProperties.put("vehicle_category", vehicleCategoryId)
                    eventProperties.put("journey_type", event)
                    // The stored status is the ScreenRegistry.statusLabels entry for owner.journeyStatus,
                    // not the raw status value.
                    eventProperties.put("journey_status", ScreenRegistry.statusLabels[status])
                    eventProperties.put("cancel_reason", reason)
                    eventProperties.put("journey_id", journeyId)
                    Analytics.getInstance().logEvent("cancel_submitted", eventProperties)
                    val viewModel = owner.viewModel
                    val note = binding.tvNote.text.toString()
                    val locationProvider = viewModel.sharedPreferencesUtil
                    // A missing location leaves both coordinates null, while a missing reason text
                    // or id is sent as an empty string.
                    val request = CancelJourneyRequest(
                        note,
                        AppConfig.DEFAULT_LOCATION,
                        locationProvider.getLastKnownLocation()?.latitude,
                        locationProvider.getLastKnownLocation()?.longitude,
                        it.reason ?: "",
                        it.id ?: "",
                        viewModel.getSelectedJourneyId()
                    )
                    // The call runs on the IO dispatcher in the view model's scope, so it is tied
                    // to the view model's lifetime rather than the sheet's.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.cancelJourney(request)
                    }
                }
                    ?: CommonUtils.showErrorAlert(owner.getString(R.string.please_select_reason), owner.binding!!.root)
            }
            else -> {
                p1 as View
                val binding: BottomSheetFragmentCancelJourneyBinding = binding
                val owner: CancelJourneySheet = owner
                binding.vReason.visibility = View.VISIBLE
                val reasonListPopup: CancelReasonPopup = owner.reasonListPopup
                reasonListPopup.binding?.apply {
                    rvCancelReason.layoutManager = LinearLayoutManager(rvCancelReason.context)
                    rvCancelReason.setHasFixedSize(true)
                    // A fresh adapter is built on every tap; it holds the popup's reasons, or an
                    // empty list when they are null, and sends clicks to the popup's owner.
                    val adapter = FaqAdapter(2)
                    adapter.items = reasonListPopup.reasons ?: emptyList<Any?>()
                    adapter.notifyDataSetChanged()
                    adapter.listener = reasonListPopup.owner
                    rvCancelReason.adapter = adapter
                }
                reasonListPopup.popup?.apply {
                    setBackgroundDrawable(ColorDrawable())
                    isOutsideTouchable = true
                    // Shows the popup 20 pixels below its anchor with gravity 17, which is
                    // Gravity.CENTER.
                    showAsDropDown(reasonListPopup.anchor, 0, 20, 17)
                }
            }
        }
        return Unit
    }
}
