/*
 * Acts as a zero-argument function whose behaviour is picked by an integer code, casting target to
 * the type that branch expects. The branches read the device's Android ID, play a sound, build a
 * notification builder for the location service, or create a JourneyAdapter.
 */
package app.pin

import addon.AddOnBottomSheet
import addon.JourneyAdapter
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.audio.MediaPlayerUtils
import com.evsatix.driver.R
import com.evsatix.driver.presentation.service.JourneyCancelService
import com.evsatix.driver.presentation.service.LocationService
import com.evsatix.driver.presentation.ui.home.CancelOverlayActivity

/**
 * Shared initializer whose result depends on [flow]; [target] is the object it works on.
 */
class SwitchInvoker(
    val target: Any,
    val flow: Int
) : () -> Any? {

    /**
     * The casts are unchecked, so a target that does not match its code's type throws
     * ClassCastException.
     */
    override fun invoke(): Any? {
        when (flow) {
            0 -> {
                val fragment = target as StartFragment
                val context = fragment.requireContext()
                // Falls back to "Unknown" when the secure setting returns null.
                val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                return androidId ?: "Unknown"
            }

            4 -> {
                MediaPlayerUtils.playSound(target as JourneyCancelService)
                return Unit
            }

            5 -> {
                val service = target as LocationService
                // Returns the builder itself, unbuilt, on the "location_updates" channel;
                // setOngoing(true) stops the user from swiping the notification away.
                return NotificationCompat.Builder(service, "location_updates")
                    .setContentTitle(service.getString(R.string.location_service_notif_title))
                    .setSmallIcon(R.drawable.launcher_foreground).setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true)
            }

            7 -> {
                MediaPlayerUtils.playSound(target as Context)
                return Unit
            }

            8 -> {
                MediaPlayerUtils.playSound(target as CancelOverlayActivity)
                return Unit
            }

            else -> {
                // Every code other than 0, 4, 5, 7 and 8 ends here, so target must then be an
                // AddOnBottomSheet.
                return JourneyAdapter(target as AddOnBottomSheet)
            }
        }
    }
}
