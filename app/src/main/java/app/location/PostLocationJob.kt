/*
 * Handles each new location for the location service. It saves the location and reverse geocodes
 * it on the device when no map access token is set. While the driver is online and not on a trip,
 * it posts the location to the server at most once every 18 seconds. Finally it hands the location
 * to the home screen's view model. Times are shifted by the stored elapsed_real_time_offset before
 * use.
 */
package app.location

import android.location.Location
import app.audio.RemoteLogger
import com.evsatix.driver.data.model.request.SendCurrentLocation
import com.evsatix.driver.presentation.service.LocationService
import com.evsatix.driver.presentation.ui.home.HomeActivity
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.config.AppConfig
import app.viewmodel.JourneyViewModel

class PostLocationJob(
    private val service: LocationService
) {
    // Saves the location, posts it to the server when due and hands it to the home screen
    fun run(location: Location) {
        service.preferenceManager.saveLastKnownLocation(location)
        // logTime is taken before geocoding, so it marks when the location arrived rather than
        // when the post is built.
        val logTime = System.currentTimeMillis() -
            service.preferenceManager.sharedPreferences.getLong("elapsed_real_time_offset", 0L)

        val mapAccessToken = AppConfig.mapAccessToken
        // A token that is null, empty or contains the text null sends the lookup to the device
        // Geocoder instead.
        val useDeviceGeocoder = mapAccessToken.isNullOrEmpty() || mapAccessToken.contains("null")
        if (useDeviceGeocoder) {
            // runBlocking holds the calling thread until the geocode finishes, so the rest of this
            // method waits for it.
            runBlocking { ReverseGeocodeJob(service, location).run() }
        }

        if (service.preferenceManager.isOnline() &&
            !service.preferenceManager.sharedPreferences.getBoolean("is_driver_on_trip", false)
        ) {
            val currentTime = System.currentTimeMillis() -
                service.preferenceManager.sharedPreferences.getLong("elapsed_real_time_offset", 0L)
            val lastSendTime = try {
                service.preferenceManager.sharedPreferences.getLong("post_location_time", 0L)
            } catch (e: ClassCastException) {
                // The value may be stored as a string; store it again as a long
                RemoteLogger.logError("Exceptions", "getLastSendTime: " + e.message, null)
                val storedTime = service.preferenceManager.sharedPreferences
                    .getString("post_location_time", "0") ?: "0"
                service.preferenceManager.setLongPref(storedTime.toLong(), "post_location_time")
                storedTime.toLong()
            }
            // With lastSendTime 100000 and currentTime 117000 the gap is 17000 and nothing is
            // sent; at 118001 the gap passes 18000 and a post goes out.
            if ((currentTime - lastSendTime) > 18000L) {

                val lat = location.latitude
                val lon = location.longitude
                val vehicleClass = service.preferenceManager.sharedPreferences
                    .getString("refVehicleCategoryId", "") ?: ""

                // The fix time minus the offset is formatted in UTC with milliseconds and a
                // literal Z suffix, the same shape as logTimeStamp.
                val locationTimeStamp = Instant.ofEpochMilli(
                    location.time - service.preferenceManager.sharedPreferences.getLong("elapsed_real_time_offset", 0L)
                ).atZone(ZoneOffset.UTC).format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                ).orEmpty()

                val logTimeStamp = Instant.ofEpochMilli(
                    logTime
                ).atZone(ZoneOffset.UTC).format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                ).orEmpty()

                val accuracy = location.accuracy.toString()
                val altitude = location.altitude
                val speed = location.speed.toString()
                val bearing = location.bearing.toString()

                val sendCurrentLocation =
                    SendCurrentLocation(
                        lat.toDouble(),
                        lon.toDouble(),
                        vehicleClass,
                        locationTimeStamp,
                        logTimeStamp,
                        accuracy,
                        altitude,
                        speed,
                        bearing
                    )
                // The post runs on the IO dispatcher in the service's scope, so this method
                // returns without waiting for the server.
                service.launch(Dispatchers.IO) {

                    PostCurrentLocationJob(service, sendCurrentLocation).run()

                }

                // post_location_time is stamped right after the launch and before the post
                // completes, so the 18-second window starts whether or not the request succeeds.
                service.preferenceManager.setLongPref(
                   System.currentTimeMillis() -
                       service.preferenceManager.sharedPreferences.getLong("elapsed_real_time_offset", 0L),
                    "post_location_time"
                )

            }
        }

        service.locationListener?.let {

            // The listener is cast to HomeActivity; any other listener type throws
            // ClassCastException.
            val mHomeActivity = it as HomeActivity

            val mHomeViewModel: JourneyViewModel = mHomeActivity.rideViewModel
            // postValue lets the LiveData be updated from a non-main thread; the value is
            // delivered on the main thread later.
            mHomeViewModel.currentLocation.postValue(location)

            // Each location handed over this way also removes the home activity's own
            // fused-location callback, when both the client and the callback are set.
            mHomeActivity.fusedLocationClient?.let { client ->
                mHomeActivity.locationCallback?.let { callback ->
                    client.removeLocationUpdates(callback)
                }
            }
        }

    }
}
