package app.home

import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import app.audio.RemoteLogger
import app.common.AppConfig
import app.common.DateUtils
import app.consent.VehicleTypeMapper
import app.util.CommonUtils
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Type 0 handles the accept button and any other value handles the reject button.
 */
class AcceptRejectClickHandler(private val sheet: AcceptRejectBottomSheet, private val type: Int) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        when (type) {
            0 -> { // Accept button
                // Progress is shown before branching. The result observers clear it again.
                CommonUtils.setLoadingState(sheet.binding.footerButton, true)
                // With a driver token, accept proceeds at once. Without one, it waits until the
                // current address is resolved.
                if (AppConfig.driverToken != null) {
                    if (sheet.viewModel.sharedPreferencesUtil.vehicleType == 2) {
                        sheet.viewJourney()
                    } else {
                        sheet.acceptJourney()
                    }
                } else {
                    // Resolve the current address first; the address observer continues the flow
                    sheet.isClosed = true
                    val geocoder = Geocoder(sheet.requireContext(), Locale.getDefault())
                    sheet.viewModel.updateCurrentAddress(geocoder)
                }
            }
            else -> { // Reject button
                // The sheet is dismissed first. Its arguments and binding are still read below.
                sheet.dismissNow()
                sheet.action = "reject"
                RemoteLogger.logDebug("AcceptRejectBottomSheet", "rejectJourney: ")
                // This payload is identical to the sendBuzzerShownEvent call below, so keep the
                // two in sync. A non-numeric journeyType makes toInt throw NumberFormatException,
                // while null skips the mapping.
                DateUtils.sendJourneyEvent(
                    vehicleCategoryId = sheet.viewModel.vehicleCategoryId,
                    result = "reject",
                    elapsedTime = sheet.getElapsedSeconds(sheet.startTime),
                    hasAddOns = sheet.arguments?.getString("hasAddOns"),
                    time = sheet.arguments?.getString("time"),
                    distance = sheet.arguments?.getString("distance"),
                    journeyType = sheet.arguments?.getString("journeyType")?.toInt()?.let { VehicleTypeMapper.toJourneyType(it)?.code },
                    tripTime = sheet.timerDuration.toString(),
                    sentTime = DateUtils.formatSentTime(sheet.arguments?.getString("notificationSentTime"), "hh:mm:ss a"),
                    receivedTime = DateUtils.formatDateTime("hh:mm:ss a", sheet.viewModel.sharedPreferencesUtil.notificationReceivedTime),
                    refJourneyId = sheet.arguments?.getString("refJourneyId"),
                    incentive = sheet.arguments?.getString("incentive")
                )
                CommonUtils.sendBuzzerShownEvent(
                    vehicleCategoryId = sheet.viewModel.vehicleCategoryId,
                    result = "reject",
                    elapsedTime = sheet.getElapsedSeconds(sheet.startTime),
                    hasAddOns = sheet.arguments?.getString("hasAddOns"),
                    time = sheet.arguments?.getString("time"),
                    distance = sheet.arguments?.getString("distance"),
                    journeyType = sheet.arguments?.getString("journeyType")?.toInt()?.let { VehicleTypeMapper.toJourneyType(it)?.code },
                    tripTime = sheet.timerDuration.toString(),
                    sentTime = DateUtils.formatSentTime(sheet.arguments?.getString("notificationSentTime"), "hh:mm:ss a"),
                    receivedTime = DateUtils.formatDateTime("hh:mm:ss a", sheet.viewModel.sharedPreferencesUtil.notificationReceivedTime),
                    refJourneyId = sheet.arguments?.getString("refJourneyId"),
                    incentive = sheet.arguments?.getString("incentive")
                )
                // This blocks repeat taps while the reject request is in flight.
                sheet.binding.footerButton.btnContinue.isClickable = false
                val viewModel = sheet.viewModel
                val request = RejectJourneyRequest(refJourneyId = sheet.arguments?.getString("refJourneyId")).apply {
                    latitude = viewModel.sharedPreferencesUtil.lastKnownLocation?.latitude
                    longitude = viewModel.sharedPreferencesUtil.lastKnownLocation?.longitude
                    // Latitude and longitude are null when there is no last known location. A
                    // missing category id is sent as an empty string.
                    refVehicleCategoryId = viewModel.sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
                }
                // This runs on the IO dispatcher and is cancelled together with viewModelScope.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.rejectJourney(request)
                }
            }
        }
    }
}
