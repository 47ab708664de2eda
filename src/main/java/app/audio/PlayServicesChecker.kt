package app.audio

import android.content.Context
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
}
