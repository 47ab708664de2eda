/*
 * Handles three callbacks of the meter details screen, chosen by the action code given at
 * construction: 0 for the start-working button, 1 for the support link and any other value for
 * changes in the view model's online status. The button path checks permissions, records the
 * driver's profile, shows a loading state and asks the view model to go online, first getting a
 * location if the fragment has none. The status path reacts to the result of that request: success
 * marks the session online and shows SplashFragment, and any other outcome clears the loading
 * state.
 */
package app.taxi.login

import app.util.PermissionUtils
import app.util.ResourceUtils
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.config.AppConfig
import app.audio.LocationUpdateCallback
import app.audio.RemoteLogger
import app.util.CommonUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.OnlineStatusResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.ui.home.PermissionActivity
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements Function1 so one class can serve both as a click listener and as an observer body.
 * The fragment and the action code are fixed for each instance, so every registration needs its
 * own instance.
 */
class MeterDetailsClickAction(
    private val fragment: MeterDetailsFragment,
    private val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> { // Continue button clicked
                val view = p1 as View
                // If any permission is missing, the driver is sent to PermissionActivity instead.
                // Nothing else on this path runs, so the loading state is never set.
                if (!PermissionUtils.missingPermissions(fragment.requireActivity()).isEmpty()) {
                    val intent = Intent(fragment.requireActivity(), PermissionActivity::class.java).apply {
                        putExtra("From screen", "MeterDetailsFragment")
                    }
                    fragment.startActivity(intent)
                } else {
                    val meterId = fragment.meterId
                    val name = fragment.fullName
                    val session = fragment.viewModel.session
                    // A phone number that is absent from the session is sent as an empty string.
                    val driverProperties = hashMapOf(
                        "Name" to name,
                        "MeterID" to meterId,
                        "Identity" to session.getDriverId(),
                        "Phone" to session.getStringOrDefault("phone_number", ""),
                        "VehicleType" to AppConfig.toVehicleTypeName(
                            session.getVehicleType()
                        )
                    )

                    RemoteLogger.logInfo(
                        "Driver login",
                        ("name: $name, id:" + session.getDriverId() + " , mobile number : " + session.getStringOrDefault(
                            "phone_number",
                            ""
                        )),
                        "",
                        emptyMap()
                    )
                    // Both pushes use safe calls, so nothing is sent when ResourceUtils.cleverTap
                    // is null.
                    ResourceUtils.cleverTap?.pushProfile(driverProperties as Map<String, Any>)
                    ResourceUtils.cleverTap?.pushEvent("driver_logged_in")

                    // Loading is cleared when onlineStatusData delivers a non-Loading state, or
                    // below when no location fix arrives.
                    CommonUtils.setLoadingState(fragment.binding.footerButton, true)

                    fragment.lifecycleScope.launch {
                        // A location kept by the fragment's fetchLocation lets the request go out
                        // at once. The click event is logged here as well because the early return
                        // skips the shared log call at the end.
                        if (fragment.lastLocation != null) {
                            fragment.viewModel.goOnline()
                            Analytics.getInstance().logEvent("start_working_clicked", null)
                            return@launch
                        }

                        val context = fragment.requireContext()
                        val locationClient =
                            LocationServices.getFusedLocationProviderClient(context)
                        // Asks for one high-accuracy update, with a 1000 ms interval and minimum
                        // interval, at most one delivery and a wait for an accurate fix.
                        val locationRequest = LocationRequest.Builder(
                            Priority.PRIORITY_HIGH_ACCURACY,
                            1000L
                        ).run {
                            setWaitForAccurateLocation(true)
                            setMinUpdateIntervalMillis(1000L)
                            setMaxUpdates(1)
                            build()
                        }

                        // Waits for a single fresh location update
                        val newLocation = suspendCoroutine<Location?> { continuation ->
                            val locationCallback = LocationUpdateCallback(locationClient, continuation, 0)
                            locationClient.requestLocationUpdates(
                                locationRequest,
                                locationCallback,
                                Looper.getMainLooper()
                            )
                        }
                        // A fix is stored on the fragment and in the session before going online,
                        // so a later click takes the fast path above. Without a fix, the loading
                        // state is cleared here because no status change will come to clear it.
                        if (newLocation != null) {
                            Log.d("MeterDetailsFragment", "Button Click location: $newLocation")
                            fragment.lastLocation = newLocation
                            fragment.viewModel.session.saveLastKnownLocation(newLocation)
                            fragment.viewModel.goOnline()
                        } else {
                            CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                        }
                        Analytics.getInstance().logEvent("start_working_clicked", null)
                    }
                }
            }

            // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
            // The driver still has to place the call.
            1 -> { // Support phone number clicked
                val view = p1 as View
                val context = fragment.requireActivity()
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:555 01 0100")
                }
                context.startActivity(intent)
            }

            else -> { // onlineStatusData changed
                val resource = p1 as Resource<*>
                // Loading keeps the button's loading state as the click set it. Every other state
                // clears it.
                when (resource) {
                    is Resource.Loading -> {
                    }

                    is Resource.Success<*> -> {
                        CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                        val response = resource.data as OnlineStatusResponse?
                        if (response != null) {
                            // The online flag and the is_logged_in preference are written before
                            // the fragment is removed.
                            fragment.viewModel.session.apply {
                                setOnline(true)
                                setBooleanPref("is_logged_in", true)
                            }
                            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                            val transaction = supportFragmentManager.beginTransaction()
                            // Removing this fragment and adding SplashFragment in one transaction
                            // replaces the screen. SplashFragment ignores back presses, so the
                            // back-stack entry is not popped by the back button.
                            transaction.remove(fragment)
                            // The new SplashFragment goes into the login container.
                            transaction.add(R.id.frame_container, SplashFragment())
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    }

                    is Resource.Error<*> -> {
                        CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                        // The same error value is shown to the driver and sent as error_type in
                        // the login_error_dialog_viewed event, with vehicle_classification fixed
                        // to TAXI.
                        fragment.showError(resource.error)
                        val errorType = resource.error
                        val properties = JSONObject().apply {
                            put("vehicle_classification", "TAXI")
                            put("error_type", errorType)
                        }
                        Analytics.getInstance().logEvent("login_error_dialog_viewed", properties)
                    }

                    else -> {
                        CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                    }
                }
            }
        }
    }
}
