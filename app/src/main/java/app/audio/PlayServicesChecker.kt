package app.audio

import android.content.Context
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker(val context: Context) {
    fun isPlayServicesAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context)
        // Only SUCCESS counts as available. Every other status, such as missing, disabled or
        // update required, returns false.
        return isAvailable == ConnectionResult.SUCCESS
    }

    /** Whether this is a Redmi K30, whose back gesture must not close the app's screens. */
    fun checkK30Devices(): Boolean = Build.MODEL.contains("K30", ignoreCase = true)
}
