/*
 * Wraps one of two deferred actions as a no-argument function, chosen by arity, casting receiver
 * and argument to the types that action needs.
 */
package app.location

import android.content.Intent
import app.audio.LocationUpdateCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.evsatix.driver.presentation.ui.drawer.DrawerNavigationActivity
import com.evsatix.driver.presentation.ui.home.HomeActivity

class CallbackAction(
    private val receiver: Any,
    private val argument: Any,
    private val arity: Int
) : () -> Any {
    // Case 0 stops the location updates, any other case builds the drawer navigation intent
    override operator fun invoke(): Any = when (arity) {
        0 -> {
            // Arity 0 needs a DefaultLocationClient and the LocationUpdateCallback registered with
            // it; any other types throw ClassCastException.
            val holder = receiver as DefaultLocationClient
            val cb = argument as LocationUpdateCallback
            (holder.locationClient as FusedLocationProviderClient).removeLocationUpdates(cb)
            Unit
        }
        else -> {
            val activity = receiver as HomeActivity
            val journeyId = argument as String
            val intent = Intent(activity, DrawerNavigationActivity::class.java)

            intent.putExtra(
                "action_goto",
               journeyId
            )
            // The result is typed Any, so callers must cast it back to Intent.
            intent
        }
    }
}
