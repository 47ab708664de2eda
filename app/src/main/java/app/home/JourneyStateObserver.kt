/*
 * Serves as one callback object for three kinds of observed values on a MapFragment, selected by
 * observerType. Type 0 takes a journey status integer, stores it in fragment.journeyStage, then
 * reacts per status: scheduling map tasks, removing pickup visuals, switching the address bar, or
 * for statuses 13, 14, 15 and 20 either ending the journey in HomeActivity or broadcasting a
 * "journeyCancelled" intent. Type 1 takes a complete-journey result and detaches
 * fragment.completeJourneyObserver on success. Any other type takes a Boolean and, when true,
 * moves the driver marker and camera to the current position and resets addressResult.
 */
package app.home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.tasks.SwitchTask
import app.viewmodel.JourneyViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.ui.home.HomeActivity

class JourneyStateObserver(private val fragment: MapFragment, private val viewModel: JourneyViewModel, private val observerType: Int) : Function1<Any?, Unit> {

    /**
     * Fixes observerType at 1, so an instance built this way only handles complete-journey
     * results; note the argument order is swapped relative to the primary constructor.
     */
    constructor(viewModel: JourneyViewModel, fragment: MapFragment) : this(fragment, viewModel, 1)

    /**
     * Each branch casts the observed value to the type it expects, so feeding the wrong kind of
     * value to an observer type throws a ClassCastException instead of being ignored.
     */
    override fun invoke(value: Any?) {
        when (observerType) {
            0 -> {
                // A null status is skipped entirely, leaving journeyStage at its previous value.
                val status = value as Int?
                status?.let {
                    // Stored before branching so the later setOnRideView(fragment.journeyStage)
                    // calls pass the new status.
                    fragment.journeyStage = it
                    when (it) {
                        // Statuses 3, 4 and 5 share one path, which acts only for journeyType 2.
                        3,
                        4,
                        5 -> {
                            fragment.journeyDetails?.data?.let { data ->
                                data.run {
                                    val pickupLatLng = LatLng(pickupLatitude, pickupLongitude)
                                    if (journeyType == 2) {
                                        viewModel.let { vm ->
                                            val handler = Handler(Looper.getMainLooper())
                                            val delayTime = 200L
                                            // Posts SwitchTask on the main looper 200 ms later
                                            // with the view model, the journey data, the code 8
                                            // and the fragment; the Handler is created per call
                                            // and not kept.
                                            handler.postDelayed(SwitchTask(vm, this, 8, fragment), delayTime)
                                        }
                                    }
                                }
                            }
                        }
                        // Status 6 hides the scheduled banner for journeyType 2, schedules route
                        // markers if needed, removes the pickup marker and accuracy circle,
                        // switches the address bar and may unregister the meter receiver.
                        6 -> {
                            fragment.journeyDetails?.data?.let { data ->
                                if (data.journeyType == 2) {
                                    val addressBar = fragment.addressBar
                                    // With no binding the banner views are left alone, but any
                                    // running banner animation below is still stopped.
                                    addressBar.binding?.let { binding ->
                                        binding.vScheduledDivider.visibility = View.GONE
                                        binding.linScheduledBanner.visibility = View.GONE
                                    }
                                    // Removing the pending runnable stops further banner steps;
                                    // isBannerAnimating is cleared only when a runnable was
                                    // stored.
                                    addressBar.scheduledBannerRunnable?.let { runnable ->
                                        addressBar.scheduledBannerHandler?.removeCallbacks(runnable)
                                        addressBar.isBannerAnimating = false
                                    }
                                }
                            }
                            // Route markers are drawn one second later only when no drop-off
                            // marker exists yet; because MapTaskRunnable type 1 also calls
                            // setOnRideView(0), that call lands after the
                            // setOnRideView(journeyStage) below.
                            if (fragment.dropOffMarker == null) {
                                Handler(Looper.getMainLooper()).postDelayed(MapTaskRunnable(fragment, 1), 1000L)
                            }
                            // runOnUiThread runs at once when already on the main thread,
                            // otherwise it queues; fragment.pickupMarker and
                            // fragment.accuracyCircle keep their references after removal.
                            fragment.pickupMarker?.let { marker ->
                                fragment.requireActivity().runOnUiThread(MarkerRemover(marker, 1))
                            }
                            fragment.accuracyCircle?.let { circle ->
                                fragment.requireActivity().runOnUiThread(CircleRemover(circle, 1))
                            }
                            fragment.journeyDetails?.let { journey ->
                                journey.data?.let { data ->
                                    data.run {
                                        // Next target position; computed but not used here
                                        val dropLatLng = if (stops.isNotEmpty()) {
                                            stops[0].latitude?.let { lat -> stops[0].longitude?.let { lon -> LatLng(lat, lon) } }
                                        } else {
                                            LatLng(dropoffLatitude, dropoffLongitude)
                                        }
                                    }
                                }
                            }
                            // The address bar receives the stored status, here 6.
                            fragment.addressBar.setOnRideView(fragment.journeyStage)
                            // The null check keeps unregisterMeterStartReceiver from being called
                            // when no receiver is held; other vehicle types keep it registered.
                            if (viewModel.sharedPreferencesUtil.getVehicleType() == 2 && fragment.meterStartReceiver != null) {
                                fragment.unregisterMeterStartReceiver()
                            }
                        }
                        // Status 7 removes only the first stop marker via MapTaskRunnable type 2,
                        // then refreshes the address bar with status 7.
                        7 -> {
                            fragment.requireActivity().runOnUiThread(MapTaskRunnable(fragment, 2))
                            fragment.journeyDetails?.let { journey2 ->
                                journey2.data?.let { data ->
                                    data.run {
                                        // Next target position; computed but not used here
                                        val nextStopLatLng = if (stops.size > 1) {
                                            stops[1].latitude?.let { lat -> stops[1].longitude?.let { lon -> LatLng(lat, lon) } }
                                        } else {
                                            LatLng(dropoffLatitude, dropoffLongitude)
                                        }
                                    }
                                }
                            }
                            fragment.addressBar.setOnRideView(fragment.journeyStage)
                        }
                        // Status 8 removes both stop markers via MapTaskRunnable type 3, then
                        // refreshes the address bar with status 8.
                        8 -> {
                            fragment.requireActivity().runOnUiThread(MapTaskRunnable(fragment, 3))
                            fragment.journeyDetails?.let { journey3 ->
                                journey3.data?.run {
                                    // Drop-off position; computed but not used here
                                    val dropLatLng = LatLng(dropoffLatitude, dropoffLongitude)
                                }
                            }
                            fragment.addressBar.setOnRideView(fragment.journeyStage)
                        }
                        // Statuses 13, 14, 15 and 20 differ only in the flag extra and message
                        // string; each does nothing while ZedDriverApplication reports the app in
                        // the background.
                        13 -> {
                            if (!ZedDriverApplication.isInBackground) {
                                // An unoccupied driver has the cancellation handled by the
                                // activity directly; the cast assumes the host activity is a
                                // HomeActivity.
                                if (!fragment.viewModel.isDriverOccupied()) {
                                    (fragment.requireActivity() as HomeActivity).onJourneyCancelled()
                                } else {
                                    // An occupied driver instead gets a "journeyCancelled"
                                    // broadcast carrying the flag, journey type, vehicle category
                                    // and localized message for a receiver to act on.
                                    val intent = Intent("journeyCancelled")
                                    intent.putExtra("flag", "N1008")
                                    intent.putExtra("journey_type", fragment.viewModel.getJourneyType().value)
                                    intent.putExtra("vehicle_category", fragment.viewModel.getVehicleCategoryId())
                                    intent.putExtra("message", fragment.getString(R.string.flag_n1008))
                                    fragment.requireActivity().sendBroadcast(intent)
                                }
                            }
                        }
                        // Same handling as status 13 with its own flag and message.
                        14 -> {
                            if (!ZedDriverApplication.isInBackground) {
                                if (!fragment.viewModel.isDriverOccupied()) {
                                    (fragment.requireActivity() as HomeActivity).onJourneyCancelled()
                                } else {
                                    val intent = Intent("journeyCancelled")
                                    intent.putExtra("flag", "N1990")
                                    intent.putExtra("journey_type", fragment.viewModel.getJourneyType().value)
                                    intent.putExtra("vehicle_category", fragment.viewModel.getVehicleCategoryId())
                                    intent.putExtra("message", fragment.getString(R.string.flag_n1990))
                                    fragment.requireActivity().sendBroadcast(intent)
                                }
                            }
                        }
                        // Same handling as status 13 with its own flag and message.
                        15 -> {
                            if (!ZedDriverApplication.isInBackground) {
                                if (!fragment.viewModel.isDriverOccupied()) {
                                    (fragment.requireActivity() as HomeActivity).onJourneyCancelled()
                                } else {
                                    val intent = Intent("journeyCancelled")
                                    intent.putExtra("flag", "N1009")
                                    intent.putExtra("journey_type", fragment.viewModel.getJourneyType().value)
                                    intent.putExtra("vehicle_category", fragment.viewModel.getVehicleCategoryId())
                                    intent.putExtra("message", fragment.getString(R.string.flag_n1009))
                                    fragment.requireActivity().sendBroadcast(intent)
                                }
                            }
                        }
                        // Same handling as status 13 with its own flag and message.
                        20 -> {
                            if (!ZedDriverApplication.isInBackground) {
                                if (!fragment.viewModel.isDriverOccupied()) {
                                    (fragment.requireActivity() as HomeActivity).onJourneyCancelled()
                                } else {
                                    val intent = Intent("journeyCancelled")
                                    intent.putExtra("flag", "N1014")
                                    intent.putExtra("journey_type", fragment.viewModel.getJourneyType().value)
                                    intent.putExtra("vehicle_category", fragment.viewModel.getVehicleCategoryId())
                                    intent.putExtra("message", fragment.getString(R.string.flag_n1014))
                                    fragment.requireActivity().sendBroadcast(intent)
                                }
                            }
                        }
                    }
                }
            }
            // After the first Resource.Success this detaches fragment.completeJourneyObserver from
            // completeJourneyResultLive, so later results are not delivered to it; any other
            // result only logs and stays attached.
            1 -> {
                if (value is Resource.Success<*>) {
                    viewModel.completeJourneyResultLive.removeObserver(fragment.completeJourneyObserver)
                    Log.i("MapFragment", "complete journey: success")
                } else {
                    Log.d("MapFragment", "complete journey: else")
                }
            }
            else -> {
                // A null value throws here; false does nothing.
                val changed = value as Boolean
                if (changed) {
                    // Needs both a driver marker and a known position; the marker animates using
                    // the last bearing while the camera only pans, keeping the current zoom.
                    fragment.driverMarker?.let { marker ->
                        fragment.currentLatLng?.let { latLng ->
                            fragment.animateMarker(marker, latLng, fragment.lastBearing)
                            fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                        }
                    }
                    // postValue delivers false later on the main thread rather than immediately,
                    // so the next true emission can trigger this again.
                    viewModel.addressResult.postValue(false)
                }
            }
        }
        return Unit
    }
}
