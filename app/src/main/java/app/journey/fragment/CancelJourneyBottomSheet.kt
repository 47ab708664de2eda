/*
 * Shows a bottom sheet where the user picks an issue reason and submits a report for a journey.
 * onCreateView reads the journey id and status from the fragment arguments. onViewCreated wires
 * the buttons, observes the shared view model's issue-list and report results, launches
 * IssueReportCall on an IO coroutine and logs an analytics event. When the sheet closes with
 * shouldNotify set, dismiss shows a success alert through the fragments held in callbackHolder.
 */
package app.journey.fragment

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.action.ActionHolder
import app.cancel.DelegatingObserver
import app.audio.AlertType
import app.audio.FocusColorListener
import app.journey.JourneyOptionsBottomSheet
import app.ui.dialog.CancelReasonPopup
import app.ui.fragments.PastJourneyDetailsFragment
import app.util.CommonUtils
import app.viewmodel.IssueReportCall
import app.viewmodel.JourneyViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentCancelJourneyBinding
import com.evsatix.driver.domain.model.IssueReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import screens.ScreenRegistry

class CancelJourneyBottomSheet : BottomSheetDialogFragment(), ActionFragmentContract {

    var journeyId: String? = null
    lateinit var binding: BottomSheetFragmentCancelJourneyBinding
    /**
     * activityViewModels scopes this to the host activity, so the sheet shares one
     * JourneyViewModel instance with the other fragments of that activity.
     */
    val viewModel: JourneyViewModel by activityViewModels()
    var issueReason: IssueReason? = null
    lateinit var issueListPopup: CancelReasonPopup
    /**
     * Stays 6 when the "journey_status" argument is missing; it is later used as the key into
     * ScreenRegistry.statusLabels for analytics.
     */
    var journeyStatus: Int = 6

    var callbackHolder: ActionHolder? = null
    /**
     * Only dismiss reads this; while it stays false, closing the sheet shows no alert.
     */
    var shouldNotify = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentCancelJourneyBinding.inflate(inflater, container, false)

        // The elvis covers a null arguments bundle, while getInt's own default covers a bundle
        // that lacks the key.
        journeyStatus = arguments?.getInt(
            "journey_status",
            6
        ) ?: 6

        journeyId = arguments?.getString("journey_id")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        with(binding) {
            tvLabelCancel.text = getString(R.string.reason_label)

            CommonUtils.setContinueText(btnSubmit, getString(R.string.submit))

            // Submit reports the picked issue; the reason field opens the issue list.
            ResourceUtils.setDebouncedClickListener(btnSubmit.btnContinue, CancelReasonClickHandler(this@CancelJourneyBottomSheet, binding))
            ResourceUtils.setDebouncedClickListener(tvReason, CancelReasonClickHandler(binding, this@CancelJourneyBottomSheet))

            tvNote.onFocusChangeListener =
                FocusColorListener(binding.vNotes, binding.tvNote)

            ResourceUtils.setDebouncedClickListener(relClose) {
                dismiss()
            }
        }

        // Issues build the reason popup; a reported issue closes the sheet with shouldNotify set.
        viewModel.fetchIssuesResultLive.observe(viewLifecycleOwner, DelegatingObserver(0, CancelListResultHandler(this, 0)))
        viewModel.reportIssueResultLive.observe(viewLifecycleOwner, DelegatingObserver(1, CancelListResultHandler(this, 1)))

        // viewModelScope is not tied to this sheet's view, so the call is not cancelled when the
        // view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) { IssueReportCall(viewModel)() }

        val vehicleType = viewModel.getVehicleCategoryId()
        val journeyType = viewModel.getJourneyType()
        val status = ScreenRegistry.statusLabels[journeyStatus]
        // A missing "journey_id" argument falls back to the view model's selected journey.
        val bookingId = journeyId ?: viewModel.getSelectedJourneyId()

        val data = JSONObject().apply {
            put("vehicle_category", vehicleType)
            put("journey_type", journeyType.value)
            put("journey_status", status)
            put("journey_id", bookingId)
        }

        // Runs on every view creation, so a recreated sheet logs the event again.
        Analytics.getInstance().logEvent("report_issue_clicked", data)
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme
    override fun dismiss() {
        // The normal dismissal runs first; the alert then goes to a fragment from the holder,
        // never to this closing sheet.
        super.dismiss()
        if (shouldNotify) {
            callbackHolder?.let { h ->
                when (h.kind) {
                    // Kind 2 shows the alert in the options sheet's rootLayout and reads both
                    // strings through the holder's owner. It requires that sheet's binding to be
                    // non-null, because binding!! throws otherwise.
                    2 -> {
                        val journeyOptions = h.fragment as JourneyOptionsBottomSheet
                        val ride = h.owner as CancelJourneyBottomSheet
                        ride.getString(R.string.report_submitted).let {
                            CommonUtils.showAlert(
                                it,
                                journeyOptions.binding!!.rootLayout,
                                AlertType.SUCCESS,
                                ride.getString(R.string.report_submitted_message)
                            )
                        }
                    }

                    else -> {
                        // Any other kind expects fragment to be a CancelJourneyBottomSheet and
                        // owner a PastJourneyDetailsFragment; any other type makes these casts
                        // throw ClassCastException.
                        val cancelSheet = h.fragment as CancelJourneyBottomSheet
                        val pastFrag = h.owner as PastJourneyDetailsFragment
                        pastFrag.showAlert(
                            AlertType.SUCCESS,
                            cancelSheet.getString(R.string.report_submitted),
                            cancelSheet.getString(R.string.report_submitted_message)
                        )
                    }
                }
            }
        }
    }
}
