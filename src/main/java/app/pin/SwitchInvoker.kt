package app.pin

import addon.AddOnBottomSheet
import addon.JourneyAdapter
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import app.audio.MediaPlayerUtils
import app.di.AppContextModule
import app.update.AppUpdateContext
import com.google.android.play.core.appupdate.b_2
import com.google.android.play.core.appupdate.d_2
import com.google.android.play.core.appupdate.e_2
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
     * The flow picks the branch, and the target must be the type that branch casts to. Otherwise
     * the cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (flow) {
            0 -> {
                val fragment = target as DeviceIdFragment
                val context = fragment.requireContext()
                // Settings.Secure.getString can return null, so "Unknown" is returned instead.
                val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                return androidId ?: "Unknown"
            }

            1 -> {
                return WorkContinuationImpl.a(target as WorkContinuationImpl)
            }

            2 -> {
                return (target as PreferenceUtils).getLastCancelAllTimeMillis()
            }

            3 -> {
                return WorkManagerImpl.a(target as WorkManagerImpl)
            }

            4 -> {
                MediaPlayerUtils.playSound(target as JourneyCancelService)
                // Returns Unit so that sound-only branches still yield a non-null value.
                return Unit
            }

            5 -> {
                val service = target as LocationService
                // Returns the builder, not a built notification. On API 26 and above, the
                // "location_updates" channel must exist for it to show.
                return NotificationCompat.Builder(service, "location_updates")
                    .setContentTitle(service.getString(R.string.location_service_notif_title))
                    .setSmallIcon(R.drawable.launcher_foreground).setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true)
            }

            6 -> {
                val context: Context = target as AppUpdateContext
                // The update component is created only once and shared
                val holder = synchronized(b_2::class.java) {
                    if (b_2.a_3 == null) {
                        b_2.a_3 = e_2(AppContextModule(context.applicationContext ?: context))
                    }
                    b_2.a_3
                }
                return holder.a.zza() as d_2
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
                // Any flow outside 0 to 8 expects an AddOnBottomSheet target.
                return JourneyAdapter(target as AddOnBottomSheet)
            }
        }
    }
}
