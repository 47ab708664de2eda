/*
 * Dispatches callbacks from the map screen by the integer kind fixed at construction. Kind 0 logs
 * an analytics event and opens a chat dialog, 1 opens the home activity's drawer, 2 builds the
 * scheduled-journey banner rows, 3 handles a new device location, and any other value posts a
 * click event. The location branch stores the fix on the fragment, then moves the marker on the UI
 * thread. While the driver is occupied and journeyStage is at least 6, it also posts the position
 * at most once per 10 seconds, keeping the last send time in shared preferences.
 */
package app.home

import android.location.Location
import android.view.View
import analytics.Analytics
import app.audio.RemoteLogger
import app.journey.ChatFragment
import app.util.DateUtils
import app.viewmodel.PostTripRouteCoroutine
import app.viewmodel.RoutesViewModel
import com.google.android.gms.maps.model.LatLng
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.request.SendTripEndRoute
import com.evsatix.driver.domain.model.ScheduledBannerParams
import com.evsatix.driver.domain.model.ScheduledJourneyInfoModel
import com.evsatix.driver.presentation.ui.home.HomeActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Click, banner and location callbacks of [MapFragment], selected by [kind].
 */
class HomeActionHandler(
    private val owner: MapFragment,
    private val kind: Int,
) : Function1<Any?, Any> {

    /**
     * Each branch casts the argument to its own type: View for 0, 1 and the default,
     * ScheduledBannerParams? for 2, Location for 3. A mismatched argument throws
     * ClassCastException, and invoke returns Unit in every other case.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> openChat(p1)
            1 -> openDrawer(p1)
            2 -> showBanner(p1)
            3 -> onLocationUpdate(p1)
            else -> onActionClick(p1)
        }
        return Unit
    }

    private fun openChat(p1: Any?) {
        val view = p1 as View
        val metadata = JSONObject()
        metadata.put("entry_point", "floating_button")
        Analytics.getInstance().logEvent("chat_open_tapped", metadata)
        val chatFragment = ChatFragment()
        // parentFragmentManager throws IllegalStateException if the owning fragment is not
        // attached when the tap arrives.
        chatFragment.show(owner.parentFragmentManager, "")
    }

    private fun openDrawer(p1: Any?) {
        val view = p1 as View
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not HomeActivity.
        val hamburgerMenu = owner.requireActivity() as HomeActivity
        hamburgerMenu.binding.drawerLayout.open()
        // The flag is set right after open() is requested, not when the drawer finishes opening.
        hamburgerMenu.isDrawerOpen = true
    }

    private fun showBanner(p1: Any?) {
        // A null argument skips the whole block, so the address bar keeps whatever banner it
        // already had.
        val scheduledBannerParams = p1 as ScheduledBannerParams?
        scheduledBannerParams?.let {
            val scheduledJourneyInfoModelList: ArrayList<ScheduledJourneyInfoModel> = ArrayList()
            // The pickup-time row always goes first, at index 0, with pickupTime formatted by the
            // pattern hh:mm a.
            scheduledJourneyInfoModelList.add(
                0,
                ScheduledJourneyInfoModel(
                    R.drawable.icon_abandoned_start_pin,
                    String.format(
                        ResourceUtils.string(R.string.scheduled_banner_ride_pickup_time),
                        DateUtils.formatDate(scheduledBannerParams.pickupTime, "hh:mm a")
                    ),
                    R.color.green,
                    true
                )
            )
            // A late driver whose journeyStatus is below 5 gets the not-ready row and the on-way
            // row, three rows in all.
            if (it.isDriverLate && it.journeyStatus < 5) {
                scheduledJourneyInfoModelList.add(
                    ScheduledJourneyInfoModel(
                        R.drawable.ic_scheduled_not_ready,
                        ResourceUtils.string(R.string.scheduled_banner_not_ready_text),
                        R.color.secondaryText,
                        true
                    )
                )
                scheduledJourneyInfoModelList.add(
                    ScheduledJourneyInfoModel(
                        R.drawable.icon_abandoned_start_pin,
                        ResourceUtils.string(R.string.scheduled_banner_onway_mark_not_ready),
                        R.color.green,
                        true
                    )
                )
            } else {
                // Reached when the driver is not late or journeyStatus is 5 or above. Any status
                // other than exactly 5 adds nothing, so the banner holds only the pickup row.
                val pickupTimeInMillis = DateUtils.toMillis(it.pickupTime)
                if (it.journeyStatus == 5) {
                    // Arriving before pickup gives the early-arrival row and a charges row.
                    // Arriving at or after pickup gives the same two rows as the late-driver case.
                    if (it.arrivedTimeInMillis < pickupTimeInMillis) {
                        scheduledJourneyInfoModelList.add(
                            ScheduledJourneyInfoModel(
                                R.drawable.icon_abandoned_pin,
                                ResourceUtils.string(R.string.scheduled_banner_arrived_text_early),
                                R.color.yellow,
                                false
                            )
                        )
                        // Charges start 300,000 ms (five minutes) after pickup, so a pickup at
                        // 10:00 AM shows 10:05 AM.
                        val arrivalCharge =
                            pickupTimeInMillis + 300_000L
                        scheduledJourneyInfoModelList.add(
                            ScheduledJourneyInfoModel(
                                R.drawable.icon_abandoned_start_pin,
                                String.format(
                                    ResourceUtils.string(R.string.scheduled_banner_arrived_charges_text),
                                    DateUtils.formatMillis("hh:mm a", arrivalCharge)
                                ),
                                R.color.green,
                                true
                            )
                        )
                    } else {
                        scheduledJourneyInfoModelList.add(
                            ScheduledJourneyInfoModel(
                                R.drawable.ic_scheduled_not_ready,
                                ResourceUtils.string(R.string.scheduled_banner_not_ready_text),
                                R.color.secondaryText,
                                true
                            )
                        )
                        scheduledJourneyInfoModelList.add(
                            ScheduledJourneyInfoModel(
                                R.drawable.icon_abandoned_start_pin,
                                ResourceUtils.string(R.string.scheduled_banner_onway_mark_not_ready),
                                R.color.green,
                                true
                            )
                        )
                    }
                }
            }
            // Runs on every non-null call, so the banner is replaced even when it holds only the
            // pickup row.
            owner.addressBar.setScheduledJourneyBanner(scheduledJourneyInfoModelList)
        }
    }

    private fun onLocationUpdate(p1: Any?) {
        val newLoc = p1 as Location

        val newLatLng = LatLng(newLoc.latitude, newLoc.longitude)

        // Bearing and position are stored on the fragment before the marker update is queued, so
        // the runnable and later readers see this fix.
        owner.lastBearing = newLoc.bearing
        owner.currentLatLng = newLatLng

        // The marker is redrawn only while the embedded map fragment is added; a null mapFragment
        // also skips it.
        if (owner.mapFragment?.isAdded == true) {
            owner.requireActivity().runOnUiThread(LocationUpdateRunnable(owner, newLoc, 1))
        }

        // Post periodic location update
        if (owner.viewModel.isDriverOccupied() && owner.journeyStage >= 6) {
            val sessionManager = owner.viewModel.sharedPreferencesUtil
            // If the pref was stored as a string, getLong throws ClassCastException. The fallback
            // then reads the string, rewrites it as a long so later reads succeed, and uses that
            // value. A non-numeric string makes toLong throw NumberFormatException.
            val lastSendTime = try {
                sessionManager.prefs.getLong("post_location_time", 0L)
            } catch (e: ClassCastException) {
                RemoteLogger.logError("JourneyViewModel", "getLastSendTime: ${e.message}", null)
                val fallback = sessionManager.prefs.getString("post_location_time", "0") ?: "0"
                sessionManager.setLongPref(fallback.toLong(), "post_location_time")
                fallback.toLong()
            }
            // Throttle example: with a last send at 1,000,000 ms, an adjusted time of 1,009,999 ms
            // gives a gap of 9,999 and nothing is sent, while 1,010,000 sends. A missing pref
            // reads as 0, so the first update sends.
            if (owner.viewModel.getAdjustedCurrentTime() - lastSendTime >= 10_000L) {
                val serverTime = owner.viewModel.getAdjustedCurrentTime()
                // Both timestamps are UTC with milliseconds and a literal Z. locationGetTime is
                // the fix time minus the stored elapsed_real_time_offset (0 when absent), and
                // locationCallbackTime is the adjusted current time. refJourneyId falls back to an
                // empty string when no journey details are loaded.
                val sendTripEndRoute = SendTripEndRoute(
                    latitude = newLoc.latitude,
                    longitude = newLoc.longitude,
                    refJourneyId = owner.journeyDetails?.data?.refJourneyId ?: "",
                    locationGetTime = java.time.format.DateTimeFormatter
                        .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .withZone(java.time.ZoneOffset.UTC)
                        .format(java.time.Instant.ofEpochMilli(
                            newLoc.time - owner.viewModel.sharedPreferencesUtil.prefs.getLong("elapsed_real_time_offset", 0L))),
                    locationCallbackTime = java.time.format.DateTimeFormatter
                        .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .withZone(java.time.ZoneOffset.UTC)
                        .format(java.time.Instant.ofEpochMilli(serverTime)),
                    accuracy = newLoc.accuracy.toString(),
                    altitude = newLoc.altitude,
                    speed = newLoc.speed.toString(),
                    bearing = newLoc.bearing.toString()
                )
                val routesViewModel = owner.routesViewModel
                // The post runs on the IO dispatcher in the routes view model's scope, so it is
                // cancelled if that view model is cleared. The send time below is written without
                // waiting for it.
                routesViewModel.viewModelScope.launch(Dispatchers.IO) {
                    PostTripRouteCoroutine(routesViewModel, sendTripEndRoute).run()
                }
                // The stamp is recorded whether or not the post succeeds, so the next attempt
                // waits for the following 10-second window.
                owner.viewModel.sharedPreferencesUtil.setLongPref(owner.viewModel.getAdjustedCurrentTime(), "post_location_time")
            }
        }
    }

    private fun onActionClick(p1: Any?) {
        val view = p1 as View
        // postValue hands the value to the main thread; if it is called several times before
        // delivery, only the last value is dispatched.
        owner.viewModel.clickEvent.postValue(true)
    }
}
