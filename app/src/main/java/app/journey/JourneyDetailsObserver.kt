/*
 * Takes journey LiveData emissions and writes them into the screen that created the observer. On
 * the journey screen, a type-2 journey restarts the pickup countdown from the difference between
 * pickup time and the view model's adjusted clock, and a present payment block updates the stored
 * payment mode. On the map screen, the response is stored, hidden controls are revealed and a
 * marker update is posted to the main looper with a delay that depends on status. The two
 * journey-screen variants share state: variant 0 writes vehicleCategory from the pickup time, and
 * variant 1 passes that same field to the driver-late banner. The banner therefore shows whatever
 * pickup value an earlier details emission left there.
 */
package app.journey

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import app.util.DateUtils
import app.home.MapFragment
import app.home.MarkerUpdateRunnable
import app.viewmodel.JourneyTimer
import app.viewmodel.JourneyViewModel
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.databinding.FragmentMapBinding
import com.evsatix.driver.domain.model.ScheduledBannerParams

/**
 * One observer serves several screens. The variant decides what the payload is cast to and which
 * fragment is updated: 0 and any other value expect a JourneyDetailsResponse, and 1 expects a
 * Boolean. A mismatched variant fails with a ClassCastException.
 */
class JourneyDetailsObserver(val context: Fragment, val variant: Int) : Observer<Any> {

    override fun onChanged(result: Any) {
        when (this.variant) {
            0 -> {
                val result = result as JourneyDetailsResponse
                val fragment = this.context as JourneyFragment
                // The response is stored first because the checks below read it back through this
                // fragment field, not through the local value.
                fragment.journeyDetailsResponse = result
                // Only journey type 2 touches the countdown. Other types leave any running timer
                // alone.
                if (result.data.journeyType == 2) {
                    // A null pickupTime keeps the previously stored value.
                    fragment.vehicleCategory = fragment.journeyDetailsResponse.data.pickupTime ?: fragment.vehicleCategory
                    // The timer only starts when pickup is not in the past and status is at most
                    // 5, so its duration is never negative. For example, pickup at 10:30:00 with
                    // server time 10:20:00 gives 600000 ms.
                    if (DateUtils.toMillis(fragment.vehicleCategory) >= (fragment.viewModel as JourneyViewModel).getAdjustedCurrentTime() &&
                        result.data.journeyStatus <= 5
                    ) {
                        // Both values are epoch milliseconds, and the countdown length is their
                        // difference, the same comparison the condition above made.
                        val serverTimeMillis = DateUtils.toMillis(fragment.vehicleCategory)
                        val serverTimeMillis2 = (fragment.viewModel as JourneyViewModel).getAdjustedCurrentTime()
                        val journeyViewModel = fragment.journeyViewModel
                        // Restart the countdown with the time left until pickup
                        journeyViewModel.countDownTimer?.cancel()
                        // JourneyTimer gets the view model and variant 0. The timer returned by
                        // start is stored, so the next qualifying emission can cancel it before
                        // replacing it.
                        journeyViewModel.countDownTimer = JourneyTimer(
                            serverTimeMillis - serverTimeMillis2,
                            journeyViewModel,
                            0
                        ).start()
                    }
                }
                // A missing payment block leaves paymentType as it was, so an earlier mode
                // persists.
                val paymentType = fragment.journeyDetailsResponse.data.payment
                if (paymentType != null) {
                    fragment.paymentType = paymentType.mode
                }
                Log.d("JourneyFragment", "journeyDetailsObserver: " + fragment.journeyDetailsResponse.data)
            }
            1 -> {
                val result = result as Boolean
                val fragment = this.context as JourneyFragment
                // A false emission does nothing.
                if (result) {
                    // This branch uses a strict limit below 5, while the timer branch above allows
                    // status 5.
                    if (fragment.journeyStatus < 5) {
                        (fragment.viewModel as JourneyViewModel).postScheduledBanner(
                            ScheduledBannerParams(
                                fragment.vehicleCategory,
                                journeyStatus = fragment.journeyStatus,
                                isDriverLate = true
                            )
                        )
                    }
                }
            }
            else -> {
                // Every variant other than 0 and 1 lands here, and for these the context must be a
                // MapFragment.
                val result = result as JourneyDetailsResponse
                val fragment = this.context as MapFragment
                fragment.journeyDetails = result
                // Each visibility is written only when it differs, so repeated emissions leave
                // already visible views untouched.
                if (fragment.addressBar.visibility != View.VISIBLE) {
                    fragment.addressBar.visibility = View.VISIBLE
                }
                if ((fragment.binding as FragmentMapBinding).fabRecenter.visibility != View.VISIBLE) {
                    (fragment.binding as FragmentMapBinding).fabRecenter.visibility = View.VISIBLE
                }
                // updateChatButton is called after journeyDetails is assigned, so anything it
                // reads from that field belongs to this emission.
                fragment.updateChatButton()
                if ((fragment.binding as FragmentMapBinding).ivDrawerMenu.visibility != View.VISIBLE) {
                    (fragment.binding as FragmentMapBinding).ivDrawerMenu.visibility = View.VISIBLE
                }
                fragment.addressBar.journeyDetails = result
                // Below status 6 a marker update is posted after 500 ms on every emission. From
                // status 6 on, one is posted after 1000 ms only while no drop-off marker exists.
                // The swapped argument order selects a different MarkerUpdateRunnable constructor.
                if (result.data.journeyStatus < 6) {
                    // A new Handler is made on every emission and nothing removes earlier posts,
                    // so rapid emissions can queue several marker updates.
                    Handler(Looper.getMainLooper()).postDelayed(MarkerUpdateRunnable(fragment, result), 500L)
                } else if (fragment.dropOffMarker == null) {
                    Handler(Looper.getMainLooper()).postDelayed(MarkerUpdateRunnable(result, fragment), 1000L)
                }
            }
        }
    }
}
