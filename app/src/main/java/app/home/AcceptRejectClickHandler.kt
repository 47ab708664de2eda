/*
 * Handles a tap on the accept or reject button of an AcceptRejectBottomSheet, with the
 * constructor's type choosing which one. Accept turns on the footer's loading state. It then
 * either proceeds at once or starts a current-address lookup and marks the sheet with isClosed.
 * JourneyResultObserver type 2 resumes the accept once that lookup reports back. Reject logs the
 * decision twice, builds a RejectJourneyRequest from the sheet arguments and stored preferences,
 * and sends it from the view model's scope. JourneyResultObserver type 1 then handles the outcome.
 */
package app.home

import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import app.audio.RemoteLogger
import app.audio.JourneyType
import app.util.DateUtils
import app.util.CommonUtils
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * A type of 0 makes this the accept handler, and every other value makes it the reject handler, so
 * a mistyped constant silently becomes reject.
 */
class AcceptRejectClickHandler(private val sheet: AcceptRejectBottomSheet, private val type: Int) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        when (type) {
            0 -> { // Accept button
                // The loading state turned on here is turned off only by the JourneyResultObserver
                // branches that receive the accept or journey-update result.
                CommonUtils.setLoadingState(sheet.binding.footerButton, true)
                // With a stored current address, accept proceeds at once. Without one, it waits
                // until the current address is resolved.
                if (sheet.viewModel.sharedPreferencesUtil.prefs.getString("current_address", null) != null) {
                    // Vehicle type 2 goes through viewJourney and all others through
                    // acceptJourney; JourneyResultObserver type 2 repeats this exact choice, so
                    // the two must change together.
                    if (sheet.viewModel.sharedPreferencesUtil.getVehicleType() == 2) {
                        sheet.viewJourney()
                    } else {
                        sheet.acceptJourney()
                    }
                } else {
                    // Resolve the current address first; the address observer continues the flow
                    sheet.isClosed = true
                    // JourneyResultObserver type 2 acts only while isClosed is true, so setting it
                    // before starting the lookup is what lets the address result resume the
                    // accept.
                    val geocoder = Geocoder(sheet.requireContext(), Locale.getDefault())
                    sheet.viewModel.updateCurrentAddress(geocoder)
                }
            }
            else -> { // Reject button
                // The sheet stays until the reject result arrives (JourneyResultObserver 1 dismisses
                // it), so the request is not cancelled with the sheet's view model.
                sheet.action = "reject"
                RemoteLogger.logDebug("AcceptRejectBottomSheet", "rejectJourney: ")
                // Here and in the CommonUtils call below, the same twelve values go out in the
                // same order, so a field added to one should be added to the other; a missing
                // journeyType argument yields a null label.
                DateUtils.logJourneyEvent(
                    sheet.viewModel.getVehicleCategoryId(),
                    "reject",
                    sheet.getElapsedSeconds(sheet.startTime),
                    sheet.arguments?.getString("hasAddOns"),
                    sheet.arguments?.getString("time"),
                    sheet.arguments?.getString("distance"),
                    sheet.arguments?.getString("journeyType")?.toInt()?.let { JourneyType.toJourneyType(it)?.label },
                    sheet.timerDuration.toString(),
                    DateUtils.formatDate(sheet.arguments?.getString("notificationSentTime"), "hh:mm:ss a"),
                    DateUtils.formatMillis("hh:mm:ss a", sheet.viewModel.sharedPreferencesUtil.getNotificationReceivedTime()),
                    sheet.arguments?.getString("refJourneyId"),
                    sheet.arguments?.getString("incentive")
                )
                CommonUtils.sendBuzzerShownEvent(
                    sheet.viewModel.getVehicleCategoryId(),
                    "reject",
                    sheet.getElapsedSeconds(sheet.startTime),
                    sheet.arguments?.getString("hasAddOns"),
                    sheet.arguments?.getString("time"),
                    sheet.arguments?.getString("distance"),
                    sheet.arguments?.getString("journeyType")?.toInt()?.let { JourneyType.toJourneyType(it)?.label },
                    sheet.timerDuration.toString(),
                    DateUtils.formatDate(sheet.arguments?.getString("notificationSentTime"), "hh:mm:ss a"),
                    DateUtils.formatMillis("hh:mm:ss a", sheet.viewModel.sharedPreferencesUtil.getNotificationReceivedTime()),
                    sheet.arguments?.getString("refJourneyId"),
                    sheet.arguments?.getString("incentive")
                )
                sheet.binding.footerButton.btnContinue.isClickable = false
                val viewModel = sheet.viewModel
                // When no last known location is stored, latitude and longitude stay null, and a
                // missing refVehicleCategoryId preference is sent as an empty string.
                val request = RejectJourneyRequest(refJourneyId = sheet.arguments?.getString("refJourneyId")).apply {
                    latitude = viewModel.sharedPreferencesUtil.getLastKnownLocation()?.latitude
                    longitude = viewModel.sharedPreferencesUtil.getLastKnownLocation()?.longitude
                    refVehicleCategoryId = viewModel.sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
                }
                // The call runs on the IO dispatcher; its result does not come back here but
                // reaches JourneyResultObserver type 1.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.rejectJourney(request)
                }
            }
        }
    }
}
