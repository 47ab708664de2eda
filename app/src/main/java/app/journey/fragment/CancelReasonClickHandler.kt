/*
 * Handles clicks in the cancel-journey bottom sheet in one of two modes fixed at construction:
 * submitting the chosen cancel reason, or opening the popup list of reasons. Submitting reads the
 * reason, note and journey from the sheet, runs the report on the view model's scope on the IO
 * dispatcher, and logs an analytics event. Opening the list fills the popup's recycler view from
 * the popup object held by the sheet and shows it below its anchor.
 */
package app.journey.fragment

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.viewmodel.ReportIssueContinuation
import app.inbox.carousel.FaqAdapter
import app.util.CommonUtils
import com.evsatix.driver.R
import com.evsatix.driver.domain.model.IssueReason
import com.evsatix.driver.databinding.BottomSheetFragmentCancelJourneyBinding
import com.evsatix.driver.databinding.PopupCancelReasonBinding
import screens.ScreenRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * type selects the click action, and only the two public constructors set it, to 1 or 2.
 */
class CancelReasonClickHandler private constructor(
    private val type: Int,
    private val binding: BottomSheetFragmentCancelJourneyBinding,
    private val fragment: CancelJourneyBottomSheet
) : (View) -> Unit {
    constructor(
        fragment: CancelJourneyBottomSheet,
        binding: BottomSheetFragmentCancelJourneyBinding
    ) : this(1, binding, fragment)

    /**
     * This constructor takes the same arguments as the one above in reverse order, and that order
     * alone picks mode 2, which shows the reason list.
     */
    constructor(
        binding: BottomSheetFragmentCancelJourneyBinding,
        fragment: CancelJourneyBottomSheet
    ) : this(2, binding, fragment)

    private fun bindCancelReasonAdapter() {
        binding.vReason.visibility = View.VISIBLE
        val cancelReasonPopupObj = fragment.issueListPopup
        val cancelBinding = cancelReasonPopupObj.binding as PopupCancelReasonBinding?
        cancelBinding?.rvCancelReason?.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            val cancelReasonAdapter = FaqAdapter(4)
            // The cast requires reasons to be an ArrayList of IssueReason at runtime.
            cancelReasonAdapter.items = cancelReasonPopupObj.reasons as ArrayList<IssueReason>
            cancelReasonAdapter.notifyDataSetChanged()
            cancelReasonAdapter.listener = cancelReasonPopupObj.owner
            adapter = cancelReasonAdapter
        }
        cancelReasonPopupObj.popup?.apply {
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
            showAsDropDown(cancelReasonPopupObj.anchor, 0, 20, Gravity.CENTER)
        }
    }

    fun submit() {
        val issueReason = fragment.issueReason
        if (issueReason != null) {
            val viewModel = fragment.viewModel
            val journeyStatus = fragment.journeyStatus
            val reason = Pair(binding.tvNote.text.toString(), issueReason.id)
            // An id set on the sheet wins, and otherwise the view model's selected journey is
            // used.
            val journeyId = fragment.journeyId ?: fragment.viewModel.getSelectedJourneyId()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ReportIssueContinuation(viewModel, journeyStatus, reason, journeyId)()
            }

        }else{
            CommonUtils.showErrorAlert(fragment.getString(R.string.enter_reason_lbl),fragment.binding.root)
        }

        // This runs whether or not a reason was chosen, so the event is also logged after the
        // error alert.
        val vehicleCategory = fragment.viewModel.getVehicleCategoryId()
        val journeyType = fragment.viewModel.getJourneyType().value
        val journeyStatus = ScreenRegistry.statusLabels[fragment.journeyStatus]
        // A null issueReason or an empty reason text gives "no", and any non-empty reason text
        // gives "yes".
        val cancelReason = if (fragment.issueReason?.reason.isNullOrEmpty()) "no" else "yes"
        val id = fragment.journeyId ?: fragment.viewModel.getSelectedJourneyId()

        val params = JSONObject().apply {
            put("vehicle_category",vehicleCategory)
            put("journey_type",journeyType)
            put("journey_status",journeyStatus)
            put("journey_id",id)
            put("cancel_reason",cancelReason)
        }

        Analytics.getInstance().logEvent("report_issue_submitted",params)
    }
    override fun invoke(view: View) {
        when (type) {
            1 -> submit()
            2 -> bindCancelReasonAdapter()
        }
    }
}
