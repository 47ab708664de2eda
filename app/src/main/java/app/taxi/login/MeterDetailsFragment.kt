/*
 * Shows the driver's name, plate and meter id taken from the fragment arguments. It wires the
 * start button, the support link and the online-status observer to MeterDetailsClickAction. On
 * each resume, when location permissions allow, it fetches a location and keeps it in lastLocation
 * and in the session, so a later start-working click can go online without waiting for a fix.
 * fetchLocation first tries the provider's last known location and falls back to one fresh
 * high-accuracy update.
 */
package app.taxi.login

import app.util.ResourceUtils
import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.audio.LocationContinuationCallback
import app.audio.LocationUpdateCallback
import app.audio.RemoteLogger
import app.pin.FunctionObserver
import app.util.CommonUtils
import app.viewmodel.OnlineStatusViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentMeterDetailsBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class MeterDetailsFragment :
    BaseFragment<FragmentMeterDetailsBinding, OnlineStatusViewModel>() {

    /**
     * These fields are set in onCreate and read by onViewCreated and by MeterDetailsClickAction,
     * so they must not be read before onCreate.
     */
    lateinit var fullName: String
    lateinit var licencePlate: String
    lateinit var meterId: String
    /**
     * Stays null until a fix arrives. It is written by fetchLocation and by the click action, and
     * a non-null value lets the click skip its own location request.
     */
    var lastLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument makes getString return null, and toString turns that into the text
        // "null". That way, these fields are always initialised after onCreate.
        fullName = arguments?.getString("full_name").toString()
        licencePlate = arguments?.getString("licence_plate").toString()
        meterId = arguments?.getString("meter_id").toString()
    }

    override fun onResume() {
        super.onResume()
        val hasFineLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (hasFineLocation) {
            val context = requireContext()
            // Background location is a separate permission only from Android 10 (Q). Below that,
            // fine location alone is enough.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // This runs on every resume, so coming back from PermissionActivity with
                // permissions granted starts a fetch. The coroutine is cancelled with the
                // fragment's lifecycle.
                lifecycleScope.launch {
                    fetchLocation()
                }
            }
        }
    }

    /**
     * Suspends until a location is found or both attempts give nothing. A null result is reported
     * to RemoteLogger and leaves lastLocation unchanged.
     */
    suspend fun fetchLocation() {
        val context = requireContext()
        var location: Location? = null
        val hasFineLocation =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasBackgroundPermission =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        if (hasFineLocation && hasBackgroundPermission) {
            val locationClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context)
            // A failed last-location task resumes with null, which leads to the fresh-update
            // fallback. A successful result goes to LocationContinuationCallback.
            location = suspendCoroutine<Location?> { continuation ->
                val task = locationClient.lastLocation
                val successCallback = LocationContinuationCallback(continuation)
                task.addOnSuccessListener { successCallback.invoke(it) }
                    .addOnFailureListener { continuation.resume(null) }
            }
        }
        // This branch is reached when the cached location is null or when the permission checks
        // above failed.
        if (location == null) {
            val locationClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(requireContext())
            val locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                1000L
            ).run {
                setWaitForAccurateLocation(true)
                setMinUpdateIntervalMillis(1000L)
                setMaxUpdates(1)
                build()
            }
            // Falls back to a single fresh location update
            location = suspendCoroutine<Location?> { continuation ->
                val locationCallback = LocationUpdateCallback(locationClient, continuation, 0)
                locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }
        }

        if (location != null) {
            Log.d("MeterDetailsFragment", "saveLastLocation: $location")
            lastLocation = location
            viewModel.session.saveLastKnownLocation(location)
        } else {
            RemoteLogger.logError("MeterDetailsFragment", "fetchLocation: Failed to fetch location.", null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.setContinueText(binding.footerButton, getString(R.string.start_working))
        binding.tvPlateNumber.text = licencePlate
        binding.tvMeterId.text = meterId
        binding.tvFirstname.text = getString(R.string.label_welcome, fullName)

        // Action code 0 handles the start-working button and 1 the support link. Both clicks are
        // debounced through ResourceUtils.
        ResourceUtils.setDebouncedClickListener(
            binding.footerButton.btnContinue,
            MeterDetailsClickAction(this, 0)
        )
        ResourceUtils.setDebouncedClickListener(
            binding.tvContactSupport,
            MeterDetailsClickAction(this, 1)
        )

        // Code 2 sends every online-status change to the status branch of MeterDetailsClickAction.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.onlineStatusData.observe(
            viewLifecycleOwner,
            FunctionObserver(1, MeterDetailsClickAction(this, 2))
        )
    }
}
