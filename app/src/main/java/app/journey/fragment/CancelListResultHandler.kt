/*
 * Reacts to each emitted value by updating views of the CancelJourneyBottomSheet, and the
 * constructor's type decides which flow it serves. For types 0 and 1 the value must be a Resource
 * or null, because it is cast. Loading, Success and Error each switch progress indicators, and
 * errors appear as an alert anchored at the cancel label. A fetched reason list becomes the popup
 * the sheet stores in issueListPopup, which the reason click handler later shows. A completed
 * submission sets shouldNotify and closes the sheet.
 */
package app.journey.fragment

import android.view.View
import app.ui.dialog.CancelReasonPopup
import app.util.CommonUtils
import com.evsatix.driver.data.model.response.IssueResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.IssueReason

/**
 * type 0 handles loading the reason list, 1 handles submitting the cancellation, and any other
 * type dismisses the sheet on every value.
 */
class CancelListResultHandler(
    private val fragment: CancelJourneyBottomSheet,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A null value matches no branch and is ignored.
                val resource = value as Resource<*>?
                when (resource) {
                    is Resource.Loading -> {
                        // While loading, the spinner takes the place of the reason field.
                        fragment.binding.progressCancelList.visibility = View.VISIBLE
                        fragment.binding.tvReason.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        fragment.binding.progressCancelList.visibility = View.GONE
                        fragment.binding.tvReason.visibility = View.VISIBLE
                        // Each success builds a new popup and replaces any earlier one held by the
                        // sheet.
                        fragment.issueListPopup = CancelReasonPopup(
                            fragment.requireContext(),
                            fragment,
                            fragment.binding.frameReason,
                            (resource.data as IssueResponse?)?.data?.configIssues?.map {
                                // Each config issue becomes one IssueReason with its id, value and
                                // status. A null response, data or configIssues gives an empty
                                // list, so the popup never gets null.
                                IssueReason(
                                    it.refConfigIssueId,
                                    it.value,
                                    it.status
                                )
                            } as ArrayList<IssueReason>? ?: ArrayList<IssueReason>()
                        )
                    }

                    is Resource.Error -> {
                        CommonUtils.showErrorAlert(resource.error, fragment.binding.tvLabelCancel)
                        // On error the spinner is hidden and the field restored, the same as on
                        // success.
                        fragment.binding.progressCancelList.visibility = View.GONE
                        fragment.binding.tvReason.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            // Submission shows progress on the submit button, not in the reason area.
            1 -> {
                val resource = value as Resource<*>?
                when (resource) {
                    is Resource.Loading -> CommonUtils.setLoadingState(fragment.binding.btnSubmit, true)
                    is Resource.Success<*> -> {
                        CommonUtils.setLoadingState(fragment.binding.btnSubmit, false)
                        // Set before dismiss() so it is already true while the sheet is dismissed.
                        fragment.shouldNotify = true
                        fragment.dismiss()
                    }

                    is Resource.Error -> {
                        // On error the sheet stays open, and only the button's loading state is
                        // cleared.
                        CommonUtils.setLoadingState(fragment.binding.btnSubmit, false)
                        CommonUtils.showErrorAlert(resource.error, fragment.binding.tvLabelCancel)
                    }

                    else -> {}
                }
            }

            else -> {
                fragment.dismiss()
            }
        }
    }
}
