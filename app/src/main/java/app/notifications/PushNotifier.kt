/*
 * Turns a Firebase remote message into a system notification on the "driver_campaigns" channel.
 * The title comes from data key "nt" and the text from "nm", and a missing key leaves that field
 * null. Tapping the notification opens HomeActivity with the supplied extras bundle under
 * "hasClevertapExtras" and dismisses it. The single static method builds the notification first
 * and posts it only after the permission check passes.
 */
package app.notifications

import android.Manifest
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.home.HomeActivity

abstract class PushNotifier {

    companion object {
        @JvmStatic
        fun showNotification(context: ContextWrapper, remoteMessage: RemoteMessage, extras: Bundle) {

            val resultIntent = Intent(context, HomeActivity::class.java)

            resultIntent.putExtra("hasClevertapExtras", extras)

            // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent
            // and overwrites its extras with the latest bundle. FLAG_IMMUTABLE stops whoever holds
            // it from filling in the intent.
            val resultPendingIntent = PendingIntent.getActivity(context,
                0/* Request code */,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // The second setSmallIcon call overrides the first, so ic_logo is the icon shown.
            val builder = NotificationCompat.Builder(context, "driver_campaigns")
                .setSmallIcon(R.drawable.ic_delete_dark)  //a resource for your custom small icon
                .setContentTitle(remoteMessage.data["nt"])
                .setContentText(remoteMessage.data["nm"])
                .setSmallIcon(R.drawable.ic_logo) //a resource for your custom small icon
                .setContentIntent(resultPendingIntent)
                .setStyle(NotificationCompat.BigPictureStyle())
                .setAutoCancel(true)
                .setWhen(0)
                .setShowWhen(true)
                .setSound(
                    RingtoneManager.getDefaultUri(
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                )
            val notificationManager = NotificationManagerCompat.from(context)
            // From API 33, without POST_NOTIFICATIONS the method returns silently after building
            // the notification, and nothing is posted. Below 33 the permission does not exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            // The fixed id 4 makes each new notification replace the one currently shown instead
            // of stacking.
            notificationManager.notify(4, builder.build())
        }


    }


}
