/*
 * Holds one chat's state for the driver: the message list, a participant-check result and the
 * listener for the customer's new messages, which is detached from participantsRef when the model
 * is cleared. showNotification runs incoming messages through several checks before posting a
 * system notification, and it broadcasts show_dot once the sender, screen and id checks pass.
 * driverId must be assigned before showNotification or ParticipantCheckCallback reads it.
 */
package app.chat

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.AppPrefs
import app.util.TaggedHandler
import com.google.firebase.database.DatabaseReference
import com.evsatix.driver.R
import com.evsatix.driver.data.model.ChatMessage
import com.evsatix.driver.data.model.response.journey.Customer

class ChatViewModel(
    val preferences: AppPrefs, val application: Application
) : ViewModel(), DefaultLifecycleObserver {
    var participantsRef: DatabaseReference? = null
    var customer: Customer? = null
    /**
     * Read without a guard by showNotification and ParticipantCheckCallback, so reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var driverId: String
    /**
     * Starts as an empty list; ParticipantCheckCallback appends to this same instance and
     * reassigns it so observers are notified.
     */
    val messages = MutableLiveData<ArrayList<ChatMessage>>(arrayListOf())
    val participantCheck = MutableLiveData<Int>()
    /** The customer's new messages, listened to from the chat's set-up until this model is cleared. */
    val newMessages = TaggedHandler(this, 0)

    override fun onCleared() {
        participantsRef?.removeEventListener(newMessages)
    }


    fun showNotification(message: ChatMessage) {
        if (message.senderId != driverId) {
            // Skipped while the chat_screen_on preference is true, which defaults to false when
            // unset.
            if (!preferences.prefs.getBoolean("chat_screen_on", false)
            ) {
                // A message whose id equals the stored last_message_id is not notified again, and
                // a missing preference counts as an empty string.
                if ((preferences.prefs.getString("last_message_id", "") ?: "") != message.messageId) {
                    Log.d(TAG, "showing notification ")

                    var text = message.message
                    val title = customer?.name
                    // && binds tighter than ||, so only an empty text or an empty customer name
                    // skips the notification; a null text or null name still reaches the builder,
                    // e.g. text null and name Ann posts one.
                    if (text != null && text.isEmpty() || title != null && title.isEmpty()) {
                        Log.d(TAG, "notification not showing because $text $customer")

                    } else {
                        val notificationManager =
                            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val channelId = "chat_updates"
                        val intent = Intent().setClassName(application, "com.evsatix.driver.presentation.ui.home.HomeActivity")
                        // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot,
                        // and a mutability flag such as FLAG_IMMUTABLE is required on recent
                        // Android versions.
                        val pendingIntent = PendingIntent.getActivity(
                            application,
                            100,
                            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                            null
                        )


                        val notification: Notification =
                            NotificationCompat.Builder(application, channelId)
                                .setContentTitle(application.getString(R.string.new_message_from, customer?.name))
                                .setContentText(text)
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(R.drawable.ic_to_do_list)
                                .build()
                        // The fixed id 100 means each new chat notification replaces the previous
                        // one instead of stacking.
                        notificationManager.notify(100, notification)

                    }
                    // Sent whenever the sender, screen and id checks pass, even when the
                    // empty-text check above suppressed the notification.
                    val broadcast = Intent("show_dot")
                    application.sendBroadcast(broadcast)
                } else {
                    Log.d(
                        TAG, "showing notification error " + (preferences.prefs.getString(
                            "last_message_id", ""
                        ) ?: "") + " " + message.messageId
                    )
                }
            } else {
                Log.d(TAG, "showing notification error chat screen was open")
            }
        }
    }


    companion object {
        private const val TAG = "ChatViewModel"
    }
}
