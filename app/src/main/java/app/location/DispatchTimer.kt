/*
 * A CountDownTimer tied to a DispatchOverlayService that runs in one of two modes, chosen by which
 * constructor builds it. Mode 0 counts down a caller-given time and writes the remaining seconds
 * into the overlay's tvTimer on each tick. When mode 0 finishes, it reports a "lapse" event
 * through both DateUtils.logJourneyEvent and CommonUtils.sendBuzzerShownEvent if the service has
 * no current action. It then stops the service, unless the footer progress bar is showing. Mode 1
 * waits five minutes without doing anything on ticks, then cancels the journey. Both modes read
 * the same service and the same launching intent.
 */
package app.location

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import analytics.Analytics
import app.audio.JourneyType
import app.util.DateUtils
import app.util.CommonUtils
import com.evsatix.driver.databinding.ButtonLayoutBinding
import com.evsatix.driver.presentation.service.DispatchOverlayService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DispatchTimer : CountDownTimer {
    // 0 drives the popup countdown, 1 is the overlay service timeout
    private val mode: Int

    private val intent: Intent?
    private val service: DispatchOverlayService

    /**
     * 300000 ms is five minutes, ticking each 1000 ms; onTick does nothing in this mode, so only
     * onFinish matters.
     */
    constructor(service: DispatchOverlayService, intent: Intent?) : super(300000L, 1000L) {
        this.mode = 1
        this.service = service
        this.intent = intent
    }

    /**
     * The caller sets the length; a tick every second drives the on-screen countdown in onTick.
     */
    constructor(millisInFuture: Long, service: DispatchOverlayService, intent: Intent?) : super(millisInFuture, 1000L) {
        this.mode = 0
        this.intent = intent
        this.service = service
    }

    override fun onFinish() {
        val journeyTypeName: String?
        val value: JourneyType?
        val intentLocal = this.intent
        val serviceLocal = this.service
        when (this.mode) {
            0 -> {
                // Lapse events are sent only while currentAction is empty; the progress-bar check
                // further down runs either way.
                if (service.currentAction.length == 0) {
                    // A null from prefs falls back to an empty string, so the event always gets a
                    // non-null category id.
                    var categoryId: String? = service.sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "")
                    if (categoryId == null) {
                        categoryId = ""
                    }
                    val elapsedSeconds = service.getElapsedSeconds(service.journeyTimestamp)
                    val hasAddOns = if (intentLocal != null) intentLocal.getStringExtra("hasAddOns") else null
                    val dispatchTime = if (intentLocal != null) intentLocal.getStringExtra("time") else null
                    val distance = if (intentLocal != null) intentLocal.getStringExtra("distance") else null
                    val journeyTypeString2 = if (intentLocal != null) intentLocal.getStringExtra("journeyType") else null
                    if (journeyTypeString2 != null) {
                        // parseInt throws NumberFormatException if the extra is not an integer
                        // string; a missing extra just leaves the type name null.
                        val vehicleType = Integer.parseInt(journeyTypeString2)

                        val mType = JourneyType.toJourneyType(vehicleType)
                        journeyTypeName = if (mType != null) mType.label else null
                    } else {
                        journeyTypeName = null
                    }
                    val startTime = service.startTime
                    val stringExtra = if (intentLocal != null) intentLocal.getStringExtra("notificationSentTime") else null
                    // In Java date patterns, hh:mm:ss a gives a 12-hour time with an AM/PM marker,
                    // such as 03:07:09 PM.
                    var notificationSentTime: String? = DateUtils.formatDate(stringExtra, "hh:mm:ss a")
                    var buzzerShownTime: String? = DateUtils.formatMillis("hh:mm:ss a", service.sharedPreferencesUtil.getNotificationReceivedTime())
                    var refJourneyId = if (intentLocal != null) intentLocal.getStringExtra("refJourneyId") else null
                    var incentive = if (intentLocal != null) intentLocal.getStringExtra("incentive") else null
                    DateUtils.logJourneyEvent(
                        categoryId, "lapse", elapsedSeconds, hasAddOns, dispatchTime, distance, journeyTypeName, startTime.toString(),
                        notificationSentTime, buzzerShownTime, refJourneyId, incentive
                    )

                    // The second event is built again from the same prefs, timestamp and intent
                    // extras as the first, so both events carry matching fields.
                    categoryId = service.sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "")
                    if (categoryId == null) {
                        categoryId = ""
                    }
                    val sec = service.getElapsedSeconds(service.journeyTimestamp)
                    val addOns = if (intentLocal != null) intentLocal.getStringExtra("hasAddOns") else null
                    val timeFormatted = if (intentLocal != null) intentLocal.getStringExtra("time") else null
                    val distanceFormatted = if (intentLocal != null) intentLocal.getStringExtra("distance") else null
                    val type2 = if (intentLocal != null) intentLocal.getStringExtra("journeyType") else null
                    if (type2 != null) {
                        val journeyTypeId = Integer.parseInt(type2)

                        value = JourneyType.toJourneyType(journeyTypeId)
                    } else {
                        value = null
                    }

                    val toString: String = service.startTime.toString()
                    val sentTime = DateUtils.formatDate(
                        intentLocal?.getStringExtra("notificationSentTime"),
                        "hh:mm:ss a"
                    )
                    CommonUtils.sendBuzzerShownEvent(
                        categoryId,
                        "lapse",
                        sec,
                        addOns,
                        timeFormatted,
                        distanceFormatted,
                        if (value != null){
                            value.label
                        }else {
                            null
                        },
                        toString,
                        sentTime,
                        DateUtils.formatMillis("hh:mm:ss a", service.sharedPreferencesUtil.getNotificationReceivedTime()),
                        intentLocal?.getStringExtra("refJourneyId"),
                        intentLocal?.getStringExtra("incentive")
                    )
                }

                // If the overlay is not inflated, binding stays null and the service is not
                // stopped here.
                var binding: ButtonLayoutBinding? = null
                val overlayBinding = serviceLocal.overlayBinding
                if (overlayBinding != null){
                    binding = overlayBinding.footerButton
                }

                if (binding != null) {
                    val progressBar: View? = binding.progressBar
                    // The service logs popup_dismiss_timer_event and stops only when the progress
                    // bar exists and is hidden; while it is visible, the service keeps running
                    // past the end of the timer.
                    if (progressBar != null && progressBar.visibility != View.VISIBLE) {
                        Analytics.getInstance().logEvent("popup_dismiss_timer_event", null)
                        serviceLocal.stopSelf()
                    }
                }
            }
            1 -> {
                // postToMainThread is called first, then the cancel call is moved off the main
                // thread.
                serviceLocal.postToMainThread()
                // The service itself serves as the coroutine scope, and cancelJourney gets the
                // original intent, which may be null.
                serviceLocal.launch(Dispatchers.IO) { serviceLocal.cancelJourney(intentLocal) }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (this.mode) {
            0 -> {
                // Integer division truncates, so 4999 ms left shows as 4 seconds.
                val timerText = this.service.getString(com.evsatix.driver.R.string.journey_cancel_invalid_id_format, millisUntilFinished / 1000)
                val overlayBinding = this.service.overlayBinding
                val tvTimer = overlayBinding?.tvTimer
                if (tvTimer != null) {
                    tvTimer.setText(timerText)
                }
                val overlayBinding2 = this.service.overlayBinding
                val tvTimer2 = overlayBinding2?.tvTimer
                if (tvTimer2 != null) {
                    // The timer view is disabled again on every tick, which keeps it
                    // non-interactive for the whole countdown.
                    tvTimer2.setEnabled(false)
                }
            }
        }
    }
}
