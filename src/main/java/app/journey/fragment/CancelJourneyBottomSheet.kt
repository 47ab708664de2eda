package app.journey.fragment

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.audio.AlertType
import app.audio.AppConstants
import app.audio.FocusColorListener
import app.journey.JourneyOptionsBottomSheet
import app.ui.dialog.CancelReasonPopup
import app.ui.fragments.PastJourneyDetailsFragment
import app.util.CommonUtils
import app.viewmodel.IssueReportCall
import app.viewmodel.JourneyViewModel
import callback.ActionHolder
import com.google.android.play.core.appupdate.b_2
import com.evsatix.driver.R
import com.evsatix.driver.databinding.BottomSheetFragmentCancelJourneyBinding
import com.evsatix.driver.domain.model.IssueReason
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import screens.ScreenRegistry

/**
 * Bottom sheet that collects a cancellation reason and a note, reports them through the shared
 * view model, and signals callbackHolder on dismiss only after a successful report.
 */
class CancelJourneyBottomSheet : BaseBottomSheetFragment(), ActionFragmentContract {

    var journeyId: String? = null
    private lateinit var binding: BottomSheetFragmentCancelJourneyBinding
    val viewModel: JourneyViewModel by activityViewModels()
    private var issueReason: IssueReason? = null
    private var journeyInfo: CancelReasonPopup? = null
    /**
     * Used only as the key into ScreenRegistry.statusLabels for analytics. It falls back to 6 when
     * the argument is absent.
     */
    private var journeyStatus: Int = 6

    var callbackHolder: ActionHolder? = null
    private var shouldNotify = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentCancelJourneyBinding.inflate(inflater, container, false)

        // The elvis fallback covers a null arguments bundle. getInt already returns 6 when the key
        // alone is missing.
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

            b_2.v(btnSubmit.btnContinue) {
                // Submit does nothing until a reason is picked from the popup. Picking one
                // requires journeyInfo, so journeyInfo is non-null below.
                val reason = issueReason ?: return@v

                val noteText: String = tvNote.text.toString()

                // An empty note shows an error and blocks submission.
                if (noteText.isEmpty()) {
                    CommonUtils.showAlert(
                        getString(R.string.empty_cancellation_note),
                        binding.rootLayout, AlertType.ERROR,
                        getString(R.string.employee_not_found_message)
                    )
                    return@v
                }

                // An explicit journeyId argument wins over the selected journey, and both ids get
                // the same value. cancellationTimeInSeconds is the time elapsed since the reasons'
                // requestTime, e.g. 45,000 ms gives 45.
                viewModel.reportIssue(
                    journeyName = reason.issueName ?: "",
                    bookingId = if (journeyId != null) journeyId.orEmpty() else viewModel.getSelectedJourneyId()
                        ?: "",
                    journeyId = if (journeyId != null) journeyId.orEmpty() else viewModel.getSelectedJourneyId()
                        ?: "",
                    fileData = null,
                    note = noteText,
                    cancellationTimeInSeconds = ((System.currentTimeMillis() - (journeyInfo?.timeStamp
                        ?: 0L)).milliseconds).toInt(DurationUnit.SECONDS)
                )
            }

            b_2.v(tvReason) {
                // Reasons exist only after the fetch succeeds, so earlier taps are ignored.
                val reasonPopup = journeyInfo ?: return@v

                CancelReasonPopup.show(
                    requireContext(), tvReason, reasonPopup
                ) { text, reason ->
                    tvReason.text = text
                    issueReason = reason
                }
            }

            tvNote.onFocusChangeListener =
                FocusColorListener(binding.vNotes, binding.tvNote)

            b_2.v(relClose) {
                dismiss()
            }
        }

        viewModel.fetchIssuesResultLive.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            when (result.status) {
                AppConstants.STATUS_LOADING -> {
                    // Loading
                }

                // requestTime is stored here because it anchors the elapsed-time value sent on
                // submit.
                AppConstants.STATUS_SUCCESS -> {
                    // Success
                    result.data?.let { list ->
                        journeyInfo = CancelReasonPopup(list, (result.requestTime))
                    }
                }

                AppConstants.STATUS_ERROR -> {
                    // The title depends on whether the sheet was opened with its own journey id.
                    val title = if (journeyId.isNullOrEmpty()) {
                        getString(R.string.journey_post_cancel)
                    } else {
                        getString(R.string.journey_city_cancel)
                    }
                    CommonUtils.showAlert(
                        title,
                        binding.rootLayout,
                        AlertType.ERROR,
                        getString(R.string.journey_city_cancel_message)
                    )
                    // A failed reasons fetch closes the sheet, since nothing can be chosen without
                    // it.
                    dismissAllowingStateLoss()
                }
            }
        }

        viewModel.reportIssueResultLive.observe(viewLifecycleOwner) { result ->
            if (result?.status == AppConstants.STATUS_SUCCESS) {
                // This must be set before dismiss so the override shows the success alert. A plain
                // close leaves it false.
                shouldNotify = true
                dismiss()
            }
        }

        // Launched in viewModelScope on the IO dispatcher, so the fetch is not tied to this
        // sheet's lifecycle.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = IssueReportCall(viewModel, null))

        val vehicleType = viewModel.getVehicleCategoryId()
        val journeyType = viewModel.getJourneyType()
        val status = ScreenRegistry.statusLabels[journeyStatus]
        val bookingId = journeyId ?: viewModel.getSelectedJourneyId()

        val data = JSONObject().apply {
            put("vehicle_category", vehicleType)
            put("journey_type", journeyType.value)
            put("journey_status", status)
            put("journey_id", bookingId)
        }

        Analytics.getInstance().logEvent("report_issue_clicked", data)
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme
    override fun dismiss() {
        // Close first, then alert on the host, which is still on screen.
        super.dismiss()
        if (shouldNotify) {
            callbackHolder?.let { h ->
                when (h.kind) {
                    // Kind 2 expects the fragment to be a JourneyOptionsBottomSheet and the owner
                    // to be this sheet type. Any other pairing throws ClassCastException.
                    2 -> {
                        val journeyOptions = h.fragment as JourneyOptionsBottomSheet
                        val ride = h.owner as CancelJourneyBottomSheet
                        ride.getString(R.string.report_submitted).let {
                            CommonUtils.showAlert(
                                it,
                                journeyOptions.binding.rootLayout,
                                AlertType.SUCCESS,
                                ride.getString(R.string.report_submitted_message)
                            )
                        }
                    }

                    else -> {
                        // The other kinds expect the reverse roles: the fragment is the cancel
                        // sheet and the owner is a PastJourneyDetailsFragment.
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
