/*
 * Wraps a SharedPreferences instance with typed getters and setters for the driver's state: online
 * and login flags, journey and WhatsApp status, chat screen flag, vehicle type, driver id and a
 * last known location. Every setter writes through edit().apply(). That makes the new value
 * visible at once to readers of the same preferences, while the disk write happens in the
 * background. The location is split into separate string keys by saveLastKnownLocation and rebuilt
 * by getLastKnownLocation, so the two must keep the same key names.
 */
package app.audio

import android.content.SharedPreferences
import android.location.Location
import android.util.Log

class AppPrefs(val prefs: SharedPreferences) {
    val sharedPreferences: SharedPreferences get() = prefs

    /**
     * Reads false until setOnline has stored a value.
     */
    fun isOnline() = prefs.getBoolean("is_online", false)

    /** Whether location should be tracked: a logged-in driver who is online. */
    fun shouldTrackLocation() = prefs.getBoolean("is_logged_in", false) && isOnline()

    /** 2 while the driver is on a journey, else 0. */
    fun getJourneyStatus() = if (prefs.getBoolean("driver_occupied", false)) 2 else 0

    /** 1 when WhatsApp may be offered to reach the customer. */
    fun getWhatsAppStatus() = prefs.getInt("whatsapp_status", 0)

    fun setBooleanPref(key: String, newVal: Boolean) = prefs.edit().putBoolean(key, newVal).apply()

    fun setOnline(value: Boolean) = prefs.edit().putBoolean("is_online", value).apply()

    /**
     * Returns 0 when no time has been stored.
     */
    fun getNotificationReceivedTime() = prefs.getLong("notification_received", 0L)

    /**
     * The value comes before the key here, unlike the other setters.
     */
    fun setLongPref(keyVal: Long, key: String) = prefs.edit().putLong(key, keyVal).apply()

    fun setStringPref(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getStringOrDefault(key: String, def: String): String {
        return prefs.getString(key, def) ?: def
    }

    fun setChatScreenOn(newVal: Boolean) {
        Log.d("Chat Feature", "Chat screen is $newVal")
        prefs.edit().putBoolean("chat_screen_on", newVal).apply()
    }

    fun getVehicleType(): Int {
        // Falls back to 1 when no vehicle type has been stored.
        return prefs.getInt("vehicle_type", 1)
    }

    /**
     * Yields "default" both when the key is missing and when it holds null.
     */
    fun getDriverId() = prefs.getString("driver_id", "default") ?: "default"

    /**
     * Returns null unless both latitude and longitude strings are non-empty. The other fields fall
     * back to 0 when missing, and the strings are parsed as written by saveLastKnownLocation; for
     * example, "12.5" becomes 12.5.
     */
    fun getLastKnownLocation(): Location? {
        val location = Location(prefs.getString("last_known_location_provider", ""))
        val lat = prefs.getString("last_known_location_lat", "")
        val lon = prefs.getString("last_known_location_lon", "")
        if (lat.isNullOrEmpty() || lon.isNullOrEmpty())
            return null
        val latD = lat.toDouble()
        val lonD = lon.toDouble()
        val altitude = prefs.getString("last_known_location_altitude", "0.0")
        val altitudeF = altitude?.toDouble()
        val accuracy = prefs.getString("last_known_location_accuracy", "0")
        val accuracyF = accuracy?.toFloat()
        val speed = prefs.getString("last_known_location_speed", "0")
        val speedF = speed?.toFloat()
        val bearing = prefs.getString("last_known_location_bearing", "0")
        val bearingF = bearing?.toFloat()
        // A missing time yields 0.
        val time = prefs.getLong("last_known_location_get_time", 0)

        location.latitude = latD
        location.longitude = lonD
        location.altitude = altitudeF ?: 0.0
        location.accuracy = accuracyF ?: 0F
        location.speed = speedF ?: 0F
        location.bearing = bearingF ?: 0F
        location.time = time

        return location
    }

    /**
     * A null location writes nothing. Each field goes into one editor batch, numbers as their
     * toString() text, and the batch is applied together.
     */
    fun saveLastKnownLocation(location: Location?) {
        location?.apply {
            val editor = prefs.edit()
            editor.putString("last_known_location_provider", provider)
            editor.putString("last_known_location_lat", latitude.toString())
            editor.putString("last_known_location_lon", longitude.toString())
            editor.putString("last_known_location_altitude", altitude.toString())
            editor.putString("last_known_location_accuracy", accuracy.toString())
            editor.putString("last_known_location_bearing", bearing.toString())
            editor.putString("last_known_location_speed", speed.toString())
            editor.putLong("last_known_location_get_time", time)
            editor.apply()
        }
    }
}
