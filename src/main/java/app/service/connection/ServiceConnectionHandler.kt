/*
 * Adapts one ServiceConnection to three kinds of owner chosen by kind: for 0 and 1 it logs and
 * posts a runnable carrying this connection to the owner's handler, and for any other value it
 * treats the owner as a HomeActivity and updates its location-service fields directly. outer must
 * be of the type its kind expects, or the casts throw ClassCastException.
 */
package app.service.connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.evsatix.driver.presentation.service.LocationService
import com.evsatix.driver.presentation.ui.home.HomeActivity
import v2.ConnectedTask
import v2.ConnectionTarget
import v2.DisconnectedTask

class ServiceConnectionHandler(
    private val outer: Any,     // owner of this connection
    private val kind: Int // selects which kind of owner this connection serves
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        when (kind) {
            0 -> {
                (outer as BaseBindingFragment2).logger
                    .log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // The binder is handed to the posted runnable, so the work with it runs later on
                // the owner's handler.
                val r = BaseBindingFragment(this, binder)
                outer.getHandler().post(r)
            }


            1 -> {
                (outer as ConnectionTarget).logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                val task = ConnectedTask(this, binder)
                (outer).getHandler().post(task)
            }
            else -> {
                // The binder must be a LocationService.LocationBinder; the activity then becomes
                // the service's locationCallback and is marked bound.
                val binder = binder as LocationService.LocationBinder
                val activity = outer as HomeActivity

                activity.locationService = binder.getService()
                activity.locationService?.locationCallback = activity
                activity.isServiceBound = true
            }
        }

    }


    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            0 -> {
                (outer as BaseBindingFragment2).logger
                    .log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                val task = InboxMessageViewHolder(this, 1)
                outer.getHandler().post(task)
            }
            1 -> {
                (outer as ConnectionTarget).logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                val task = DisconnectedTask(this, 0)
                (outer).getHandler().post(task)
            }
            else -> {
                val activity = outer as HomeActivity
                // Only the bound flag is cleared; locationService keeps the reference set on
                // connect.
                activity.isServiceBound = false
            }
        }

    }
}
