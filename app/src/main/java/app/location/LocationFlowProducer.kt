/*
 * Bridges the fused location client into a channel-backed producer. It checks permissions and
 * providers, registers a callback tied to the ProducerScope, then suspends until the channel
 * closes and unregisters the callback. Either failed check throws LocationUnavailableException
 * before anything is registered.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.audio.LocationUpdateCallback

class LocationFlowProducer(private val holder: DefaultLocationClient) {
    // Streams location updates into the producer until it is closed
    suspend operator fun invoke(producerScope: ProducerScope<Location>) {
        // Check permissions
        if (
            ContextCompat.checkSelfPermission(holder.context as Context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(holder.context as Context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            throw LocationUnavailableException()
        }

        // Check provider availability
        val lm = (holder.context as Context)
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val netEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // At least one of the GPS or network providers must be on; with only one enabled the
        // request still goes ahead.
        if (!gpsEnabled && !netEnabled) {
            throw LocationUnavailableException()
        }

        // Build request
        val request = LocationRequest.Builder(20000L)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setIntervalMillis(1000L)
            .setMinUpdateIntervalMillis(1000L)
            .build()

        // Create callback producing to channel
        val callback = LocationUpdateCallback(holder, producerScope, 1)

        // Request updates
        (holder.locationClient as FusedLocationProviderClient)
            .requestLocationUpdates(request, callback, Looper.getMainLooper())

        // Clean up when scope is cancelled
        producerScope.awaitClose { CallbackAction(holder, callback, 0)() }
    }


}
