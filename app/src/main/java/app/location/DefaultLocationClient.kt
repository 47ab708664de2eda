/*
 * Bundles the context, the fused location client and the preferences so that LocationFlowProducer
 * can turn location callbacks into a flow.
 */
package app.location

import android.content.Context
import android.location.Location
import app.audio.AppPrefs
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Fused location updates as a flow: collecting it starts the updates and cancelling it removes
 * them. appPrefs keeps the time of the last forwarded fix.
 */
class DefaultLocationClient(
    val context: Context,
    val locationClient: FusedLocationProviderClient,
    val appPrefs: AppPrefs
) {
    /**
     * Each collection builds a fresh LocationFlowProducer and invokes it with that collection's
     * producer scope, so collectors do not share one update stream.
     */
    fun getLocationUpdates(): Flow<Location> = callbackFlow { LocationFlowProducer(this@DefaultLocationClient)(this) }
}

/** Location permission is missing or no location provider is enabled. */
class LocationUnavailableException : Exception("Location is unavailable")
