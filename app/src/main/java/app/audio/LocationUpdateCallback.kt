/*
 * A LocationCallback with two modes, chosen by mode, that casts dependency and action differently
 * in each. Mode 0 serves a one-shot request: the first result, or a report that location is
 * unavailable, removes the callback and resumes the Continuation. Other modes stream locations
 * into a ProducerScope channel for DefaultLocationClient. That stream is throttled by
 * location_result_time, which holds the last forward time, and elapsed_real_time_offset, which is
 * subtracted from the wall clock.
 */
package app.audio

import android.location.Location
import app.location.DefaultLocationClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class LocationUpdateCallback(
  val dependency: Any?,
  val action: Any?,
  val mode: Int
) : LocationCallback() {
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        when (mode) {
            // Removing the callback before resuming stops later callbacks from resuming the same
            // continuation again, which would throw.
            0 ->
                if (!locationAvailability.isLocationAvailable) {
                    (dependency as FusedLocationProviderClient).removeLocationUpdates(this)
                    (action as Continuation<Location?>).resume(null)
                }

            else -> super.onLocationAvailability(locationAvailability)
        }
    }

    override fun onLocationResult(result: LocationResult) {
        when (mode) {
            0 -> {
                (dependency as FusedLocationProviderClient).removeLocationUpdates(this)
                (action as Continuation<Location?>).resume(result.lastLocation)
            }
            else -> {

                super.onLocationResult(result)
                val logger = (dependency as DefaultLocationClient)
                val prefs = logger.appPrefs.prefs
                val lastLocationTime =  prefs.getLong("location_result_time", 0)
                val offset = prefs.getLong("elapsed_real_time_offset", 0)
                // Worked case: a last forward at 10000 and an elapsedTime of 13500 give 3500, so
                // the batch is dropped; at 14200 the gap is 4200, so it is forwarded.
                val elapsedTime = System.currentTimeMillis() - offset
                // Throttle: forward at most one location every 4 seconds
                if((elapsedTime - lastLocationTime)>=4000) {
                    // Only the newest location in the batch is sent, and an empty batch leaves the
                    // stored time unchanged.
                    result.locations.lastOrNull()?.let { location ->
                        (action as ProducerScope<Location>).launch { action.send(location) }
                        // The offset is read again so the stored time uses the current offset.
                        val newOffset = prefs.getLong("elapsed_real_time_offset", 0)
                        val newElapsedTime = System.currentTimeMillis() - newOffset
                        prefs.edit().putLong("location_result_time", newElapsedTime).apply()
                    }
                }
            }
        }

    }
}
