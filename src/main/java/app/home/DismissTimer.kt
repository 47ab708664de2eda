/*
 * Countdown for AcceptRejectBottomSheet that ticks once a second, showing the seconds left in the
 * timer view. When time runs out and the sheet has no recorded action, it sends two lapse
 * analytics events, a popup event and a buzzer event, built from the same sheet arguments and view
 * model values. It then logs a dismiss event and closes the sheet, but only if the sheet is still
 * added and its view model is not in the Loading state.
 */
package app.home

import android.content.Context
import android.os.CountDownTimer
import app.consent.VehicleTypeMapper
import app.util.CommonUtils
import app.util.DateUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource

class DismissTimer(
    private val totalMillis: Long,
    private val sheet: AcceptRejectBottomSheet
) : CountDownTimer(totalMillis, 1000) {

    override fun onTick(millis: Long) {
        // Integer division truncates, so 4,999 ms left shows 4. With no activity attached,
        // getString is skipped and the text becomes null.
        val text = sheet.activity?.getString(R.string.dismiss_seconds, millis.div(1000))
        sheet.binding.tvTimer.apply {
            this.text = text
            isEnabled = false
        }
    }

    override fun onFinish() {
        val sheet = sheet
        // Throws if the sheet is detached when the timer ends, so the timer must be cancelled or
        // must finish while the sheet is attached.
        val context: Context = sheet.requireContext()
        DateUtils.init(context)
        // Both events get the same fields. buzzerDuration is the full countdown length, for
        // example "30000" for a 30-second timer, not the time left. secondsOnPopup is computed
        // separately for each event.
        if (sheet.action.isEmpty()) {
            //  Analytics popup screen close
            DateUtils.sendPopupEvent(
                event = sheet.viewModel.getEventName(),
                action = "lapse",
                secondsOnPopup = sheet.getElapsedSeconds(sheet.startTime),
                mmtRide = sheet.arguments?.getString("hasAddOns"),
                time = sheet.arguments?.getString("time"),
                distance = sheet.arguments?.getString("distance"),
                rideType = sheet.arguments?.getString("journeyType")?.toInt()?.let {
                    // journeyType, when present, must be a numeric string, since toInt throws
                    // otherwise; a number with no mapped journey type gives a null rideType.
                    VehicleTypeMapper.getJourneyType(it)?.label
                },
                buzzerDuration = totalMillis.toString(),
                rideActivationDate = DateUtils.parseTime(
                    sheet.arguments?.getString("notificationSentTime"),
                    "hh:mm:ss a"
                ),
                notificationShownTimestamp = DateUtils.formatTime(
                    "hh:mm:ss a",
                    sheet.viewModel.timeProvider.currentTime()
                ),
                tripReferenceId = sheet.arguments?.getString("refJourneyId"),
                incentiveAmount = sheet.arguments?.getString("incentive")
            )

            //  Analytics buzzer screen closed
            CommonUtils.sendBuzzerShownEvent(
                event = sheet.viewModel.getEventName(),
                action = "lapse",
                secondsOnPopup = sheet.getElapsedSeconds(sheet.startTime),
                mmtRide = sheet.arguments?.getString("hasAddOns"),
                time = sheet.arguments?.getString("time"),
                distance = sheet.arguments?.getString("distance"),
                rideType = sheet.arguments?.getString("journeyType")?.toInt()?.let {
                    VehicleTypeMapper.getJourneyType(it)?.label
                },
                buzzerDuration = totalMillis.toString(),
                rideActivationDate = DateUtils.parseTime(
                    sheet.arguments?.getString("notificationSentTime"),
                    "hh:mm:ss a"
                ),
                notificationShownTimestamp = DateUtils.formatTime(
                    "hh:mm:ss a",
                    sheet.viewModel.timeProvider.currentTime()
                ),
                tripReferenceId = sheet.arguments?.getString("refJourneyId"),
                incentiveAmount = sheet.arguments?.getString("incentive")
            )
        }

        // The sheet stays open while resourceState is Loading, and nothing is dismissed if the
        // sheet is no longer added.
        if (sheet.isAdded && sheet.viewModel.resourceState.value != Resource.Loading) {
            Analytics.getInstance().trackEvent("popup_dismiss_timer_event", null)
            sheet.dismiss()
        }
    }
}
