/*
 * Reacts to results for an AcceptRejectBottomSheet, with type choosing the stream: 0 accept, 1
 * reject, 2 current address, and any other value journey updates. The Resource streams log the
 * outcome, clear the footer loading state, and close the sheet. Errors usually show an alert and
 * close through dismissDelayed, while successes of reject and journey updates close through
 * dismiss. The address stream resumes an accept that AcceptRejectClickHandler paused by setting
 * isClosed. The selected_journey_id preference is cleared on an accept Error and on every reject
 * result, and it is saved on a journey-update success.
 */
package app.home

import android.location.Address
import app.audio.RemoteLogger
import app.util.CommonUtils
import app.viewmodel.JourneyViewModel
import com.evsatix.driver.data.source.remote.api.Resource

class JourneyResultObserver(
    private val sheet: AcceptRejectBottomSheet,
    private val viewModel: JourneyViewModel,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (type) {
            0 -> { // Accept Journey observer
                // The cast is unchecked, so this observer must be attached only to a stream
                // emitting Resource values.
                val resource = result as Resource<String>
                when (resource) {
                    is Resource.Success -> {
                        RemoteLogger.logInfo(
                            "Accept Journey",
                            "Success " + sheet.arguments?.getString("refJourneyId"),
                            "",
                            emptyMap()
                        )
                        CommonUtils.setLoadingState(sheet.binding.footerButton, false)
                        sheet.dismissDelayed()
                    }
                    is Resource.Error -> {
                        RemoteLogger.logError(
                            "Accept Journey",
                            "Error " + resource.error + " " + sheet.arguments?.getString("refJourneyId"),
                            null
                        )
                        // Only a server Error clears the selected journey id; ErrorNetwork below
                        // leaves it as stored.
                        viewModel.sharedPreferencesUtil.setStringPref("selected_journey_id", "")
                        CommonUtils.setLoadingState(sheet.binding.footerButton, false)
                        CommonUtils.showErrorAlert(resource.error, sheet.binding.tvLabelScheduled)
                        sheet.dismissDelayed()
                    }
                    is Resource.ErrorNetwork -> {
                        RemoteLogger.logError(
                            "Accept Journey",
                            "ErrorNetwork " + resource.error + " " + sheet.arguments?.getString("refJourneyId"),
                            null
                        )
                        CommonUtils.setLoadingState(sheet.binding.footerButton, false)
                        CommonUtils.showErrorAlert(resource.error, sheet.binding.tvLabelScheduled)
                        sheet.dismissDelayed()
                    }
                    is Resource.Loading -> {
                        // Loading is the only state that keeps the footer busy; EmptyList changes
                        // nothing.
                        CommonUtils.setLoadingState(sheet.binding.footerButton, true)
                    }
                    is Resource.EmptyList -> {}
                }
            }
            1 -> { // Reject Journey observer
                val resource = result as Resource<String>
                // Every state other than Success, Loading included, takes the failure branch, and
                // that branch also dismisses the sheet.
                val isSuccess = resource is Resource.Success
                if (isSuccess) {
                    RemoteLogger.logInfo(
                        "Reject Journey",
                        "Success " + sheet.arguments?.getString("refJourneyId"),
                        "",
                        emptyMap()
                    )
                    CommonUtils.setLoadingState(sheet.binding.footerButton, false)
                    viewModel.sharedPreferencesUtil.setStringPref("selected_journey_id", "")
                    sheet.dismiss()
                } else {
                    RemoteLogger.logError(
                        "Reject Journey",
                        "Failure ${sheet.arguments?.getString("refJourneyId")}",
                        null
                    )
                    viewModel.sharedPreferencesUtil.setStringPref("selected_journey_id", "")
                    CommonUtils.setLoadingState(sheet.binding.footerButton, false)
                    sheet.dismiss()
                }
            }
            2 -> { // Current address observer
                // Anything but an Address reads as null. The address line is read and discarded, so the
                // flow below depends only on isClosed.
                val address = result as? Address
                address?.getAddressLine(0)
                // isClosed is true only after the accept handler started an address lookup;
                // resetting it first means later address emissions do not accept the journey a
                // second time.
                if (sheet.isClosed == true) {
                    sheet.isClosed = false
                    if (viewModel.sharedPreferencesUtil.getVehicleType() == 2) {
                        sheet.viewJourney()
                    } else {
                        sheet.acceptJourney()
                    }
                }
            }
            else -> { // Journey Updates observer
                val resource = result as Resource<String>
                when (resource) {
                    is Resource.Success -> {
                        RemoteLogger.logInfo(
                            "Journey Updates",
                            "Taxi onRoute Success " + sheet.arguments?.getString("refJourneyId"),
                            "",
                            emptyMap()
                        )
                        CommonUtils.setLoadingState(sheet.binding.footerButton, false)
                        // A missing refJourneyId argument is saved as an empty string.
                        viewModel.saveSelectedJourneyId(sheet.arguments?.getString("refJourneyId") ?: "")
                        sheet.dismiss()
                    }
                    is Resource.Loading -> {
                        CommonUtils.setLoadingState(sheet.binding.footerButton, true)
                    }
                    is Resource.Error -> {
                        RemoteLogger.logError(
                            "Journey Updates",
                            "Taxi onRoute Error " + resource.error + " " + sheet.arguments?.getString("refJourneyId"),
                            null
                        )
                        CommonUtils.setLoadingState(sheet.binding.footerButton, false)
                        CommonUtils.showErrorAlert(resource.error, sheet.binding.tvLabelScheduled)
                        // This path is for a server Error; ErrorNetwork and EmptyList fall to the
                        // branch below, which dismisses at once without an alert.
                        sheet.dismissDelayed()
                    }
                    else -> {
                        RemoteLogger.logError(
                            "Journey Updates",
                            "Taxi onRoute Failure ${sheet.arguments?.getString("refJourneyId")}",
                            null
                        )
                        CommonUtils.setLoadingState(sheet.binding.footerButton, false)
                        sheet.dismiss()
                    }
                }
            }
        }
    }
}
