package app.journey

import android.util.Log
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.audio.ConfirmModeParams
import app.audio.JourneyType
import app.util.CommonUtils
import app.viewmodel.JourneyViewModel
import com.evsatix.driver.data.model.response.JourneyGeneralResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.FragmentJourneyBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Acts as a single-argument function so one class can serve as the observer for three streams,
 * chosen by kind: 0 takes journey status integers, 1 takes results of confirming setup modes or
 * add-ons, and any other value takes results of journey actions. The incoming value is cast to the
 * type its kind expects, so a value of another type throws ClassCastException.
 */
class JourneyObserver(
    private val kind: Int,
    private val fragment: JourneyFragment,
    private val viewModel: JourneyViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null status returns at once, so no state is written and no view changes.
                val status = value as Int? ?: return
                Log.i("JourneyFragment", "journeyStatusLiveData observe: journeyStatus - $status")
                fragment.journeyStatus = status
                val appPrefs = viewModel.sharedPreferencesUtil
                // For scheduled journeys, statuses below 6 are copied into journeyViewModel's
                // journeyStatus, and only when the value differs from the one already held there.
                if (viewModel.getJourneyType() == JourneyType.SCHEDULED) {
                    if (status < 6) {
                        val timerViewModel = fragment.journeyViewModel
                        if (status != timerViewModel.journeyStatus) {
                            timerViewModel.journeyStatus = status
                        }
                    }
                }
                // Statuses without a branch here are only recorded above and change no view.
                when (status) {
                    3 -> (fragment.viewModel as JourneyViewModel).refreshJourney("driver/journey/onRoute")
                    4 -> {
                        // Pre-ride setup is skipped once preRideSetup is true, so a repeated
                        // status 4 or 5 does not rebuild the view.
                        if (!fragment.preRideSetup) fragment.setupViewPreRide(fragment.journeyDetailsResponse.data)
                        // The style argument is one above the current status: 4 gives 5 here, and
                        // status 5 below gives 6.
                        CommonUtils.applySwipeButtonStyle((fragment.binding as FragmentJourneyBinding).btnSwipeJourney, 5)
                    }
                    5 -> {
                        // rideObserver is detached from statusLiveData before the waiting timer is
                        // started below.
                        fragment.journeyViewModel.statusLiveData.removeObserver(fragment.rideObserver)
                        // A stored arrived_time of 0 means no arrival has been recorded yet, and
                        // arrivedAt is then null.
                        val arrivedTime = appPrefs.prefs.getLong("arrived_time", 0L)
                        val timerViewModel = fragment.journeyViewModel
                        val arrivedAt = arrivedTime.takeIf { it != 0L }
                        val scheduledPickup = fragment.vehicleCategory
                        val timerPrefs = timerViewModel.sharedPreferencesUtil
                        // Current time corrected by the stored offset
                        val now = System.currentTimeMillis() - timerPrefs.prefs.getLong("elapsed_real_time_offset", 0L)
                        // With no stored arrival, waitingStart equals the offset-corrected current
                        // time, so on-demand waiting starts near zero.
                        val waitingStart = if (timerPrefs.prefs.getLong("arrived_time", 0L) == 0L) {
                            System.currentTimeMillis() - timerPrefs.prefs.getLong("elapsed_real_time_offset", 0L)
                        } else {
                            timerPrefs.prefs.getLong("arrived_time", 0L)
                        }
                        // On-demand journeys count waiting from arrival. For example, an arrival
                        // stored 120000 ms before now starts the timer at 120000.
                        if (timerViewModel.journeyType == JourneyType.ON_DEMAND) {
                            timerViewModel.startWaitingTimer(now - waitingStart)
                        } else {
                            // The trailing 'Z' in the pattern is matched as a literal and not read
                            // as a zone, so atOffset(UTC) supplies the zone. Converting to the
                            // system zone keeps the same instant, so only the epoch milliseconds
                            // matter. A string that does not match the pattern throws
                            // DateTimeParseException.
                            val pickupMillis = LocalDateTime.parse(
                                scheduledPickup,
                                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                            ).atOffset(ZoneOffset.UTC)
                                .atZoneSameInstant(ZoneId.systemDefault()).toInstant().toEpochMilli()
                            if (now > pickupMillis) {
                                // Waiting counts from arrival, or from the scheduled pickup if the driver arrived earlier
                                timerViewModel.startWaitingTimer(
                                    if (arrivedAt != null) {
                                        // Worked case with pickup at 10:00 and now at 10:12: an
                                        // arrival at 10:05 gives 7 minutes, and an arrival at
                                        // 09:50 gives 12 minutes, counted from pickup.
                                        if (timerPrefs.prefs.getLong("arrived_time", 0L) > pickupMillis) {
                                            now - timerPrefs.prefs.getLong("arrived_time", 0L)
                                        } else {
                                            now - pickupMillis
                                        }
                                    } else {
                                        // Past pickup time but with no recorded arrival, the timer
                                        // starts at 0.
                                        0L
                                    }
                                )
                            } else {
                                // Before the scheduled pickup time no waiting timer is started
                                // from this branch.
                                Log.i(
                                    "TimerViewModel",
                                    "handleWaitingTimer:: Timer already running up to scheduled pickup time"
                                )
                            }
                        }
                        // Arrival is written only when none was stored, so repeated status 5
                        // emissions keep the first arrival time.
                        if (arrivedTime == 0L) {
                            fragment.journeyViewModel.sharedPreferencesUtil.setLongPref(viewModel.getAdjustedCurrentTime(), "arrived_time")
                        }
                        if (!fragment.preRideSetup) fragment.setupViewPreRide(fragment.journeyDetailsResponse.data)
                        CommonUtils.applySwipeButtonStyle((fragment.binding as FragmentJourneyBinding).btnSwipeJourney, 6)
                    }
                    // Starting the ride cancels both timers, hides the waiting panel, marks the
                    // driver as on trip and sets arrived_time back to 0, so the next pickup
                    // records a new arrival.
                    6 -> {
                        val timerViewModel = fragment.journeyViewModel
                        timerViewModel.waitingTimer?.cancel()
                        timerViewModel.pickupTimer?.cancel()
                        if ((fragment.binding as FragmentJourneyBinding).relWaiting.isVisible) {
                            (fragment.binding as FragmentJourneyBinding).relWaiting.isVisible = false
                        }
                        appPrefs.setBooleanPref("is_driver_on_trip", true)
                        fragment.journeyViewModel.sharedPreferencesUtil.setLongPref(0L, "arrived_time")
                        // These three flags are cleared together through the KTX edit block, which
                        // applies them asynchronously by default.
                        appPrefs.prefs.edit {
                            putBoolean("are_add_ons_done", false)
                            putBoolean("are_setup_modes_done", false)
                            putBoolean("is_note_read", false)
                        }
                        if (!fragment.onRideSetup) fragment.setupViewOnRide()
                        fragment.updateSwipeButton()
                    }
                    // Statuses 7 and 8 only make sure the on-ride view exists and refresh the
                    // swipe button, without the resets done at 6.
                    7 -> {
                        if (!fragment.onRideSetup) fragment.setupViewOnRide()
                        fragment.updateSwipeButton()
                    }
                    8 -> {
                        if (!fragment.onRideSetup) fragment.setupViewOnRide()
                        fragment.updateSwipeButton()
                    }
                }
                return
            }
            1 -> {
                // Results of confirming setup modes or add-ons arrive here as a Resource.
                when (val resource = value as Resource<*>) {
                    is Resource.Loading -> fragment.setStepLoading(fragment.currentStep, true)
                    is Resource.Error -> {
                        // The failed step is ADDONS when the error text contains "addon"; every
                        // other error is attributed to MODES.
                        val failedStep = when {
                            resource.error.contains("addon") -> ConfirmModeParams.ADDONS
                            else -> ConfirmModeParams.MODES
                        }
                        fragment.setStepLoading(failedStep, false)
                        fragment.updateStepLabel(failedStep, false)
                        viewModel.setOnboardingDone(failedStep, true)
                    }
                    is Resource.Success<*> -> {
                        Log.d("JourneyFragment", "confirm setup modes Success -> ${resource.data}")
                        val success = resource.data as JourneyGeneralResponse?
                        val message = success?.message
                        val step = when {
                            // A null response or null message falls through to MODES, as does any
                            // message without "addon".
                            success != null && message != null && message.contains("addon") -> ConfirmModeParams.ADDONS
                            else -> ConfirmModeParams.MODES
                        }
                        fragment.setStepLoading(step, false)
                        fragment.updateStepLabel(step, true )
                        viewModel.setOnboardingDone(step, true)
                        // Step handling here runs only before status 5. The refresh decision reads
                        // modesCompleted and addOnsCompleted before markStepDone(step) is called.
                        if (fragment.journeyStatus < 5) {
                            val shouldRefreshForModesOrAddons =
                                (!fragment.modesCompleted && fragment.isStepReady(ConfirmModeParams.MODES)) ||
                                        (!fragment.addOnsCompleted && fragment.isStepReady(ConfirmModeParams.ADDONS))
                            if (shouldRefreshForModesOrAddons) {
                                (fragment.viewModel as JourneyViewModel).refreshJourney("driver/journey/arrive")
                            }
                            fragment.markStepDone(step)
                        }
                    }
                    else -> {}
                }
                return
            }
            else -> when (val resource = value as Resource<*>) {
                is Resource.Loading -> {
                    // At status 3 the activity-wide loader is shown; at any other status the
                    // spinner goes on the swipe button.
                    if (fragment.journeyStatus == 3) (fragment.requireActivity() as HomeActivity).setLoading(
                        true
                    )
                    else (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.setLoading(true)
                }
                is Resource.Success<*> -> {
                    // The loader to hide is chosen by whether the swipe button spinner is visible,
                    // so it matches the one shown at Loading unless the status changed in between.
                    if ((fragment.binding as FragmentJourneyBinding).btnSwipeJourney.isProgressVisible()) (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.setLoading(
                        false
                    )
                    else (fragment.requireActivity() as HomeActivity).setLoading(false)
                    (resource.data as JourneyGeneralResponse?)?.let { response ->
                        response.data?.let {
                            // paymentType is held as a string in the response and converted with
                            // toInt before it is stored on the fragment.
                            it.paymentType?.let { payType ->
                                fragment.paymentType = payType.toInt()
                            }
                            // A server status of 4 starts ongoing-journey tracking before the
                            // status is passed on to the view model.
                            if (it.journeyStatus == 4) fragment.trackOngoingJourneyView()
                            viewModel.setJourneyStatus(it.journeyStatus)
                        }
                    }
                }
                is Resource.Error -> {
                    // The swipe button is also reset, so the driver can swipe again after a failed
                    // action. The error is then shown on the map screen whichever loader was
                    // active.
                    if ((fragment.binding as FragmentJourneyBinding).btnSwipeJourney.isProgressVisible()) {
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.setLoading(false)
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.reset()
                    } else {
                        (fragment.requireActivity() as HomeActivity).setLoading(false)
                    }
                    (fragment.requireActivity() as HomeActivity).showMapError(resource.error)
                }
                is Resource.ErrorNetwork -> {
                    // Network failures are handled the same way as server errors.
                    if ((fragment.binding as FragmentJourneyBinding).btnSwipeJourney.isProgressVisible()) {
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.setLoading(false)
                        (fragment.binding as FragmentJourneyBinding).btnSwipeJourney.reset()
                    } else {
                        (fragment.requireActivity() as HomeActivity).setLoading(false)
                    }
                    (fragment.requireActivity() as HomeActivity).showMapError(resource.error)
                }
                // An empty list result changes nothing.
                Resource.EmptyList -> {}
            }
        }
    }
}
