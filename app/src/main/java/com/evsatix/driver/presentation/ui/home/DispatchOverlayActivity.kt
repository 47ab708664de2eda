package com.evsatix.driver.presentation.ui.home

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.journey.AppBroadcastReceiver
import com.evsatix.driver.presentation.service.DispatchOverlayService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint

/**
 * This activity is the main overlay screen that shows new journey requests.
 */
@AndroidEntryPoint
class DispatchOverlayActivity : AppCompatActivity() {

    lateinit var remoteMessage: RemoteMessage // Stores data from the associated FCM.
    lateinit var finishActivityReceiver: AppBroadcastReceiver // Closes this activity.
    /**
     * 30000 ms is 30 seconds. It is used when the intent carries no calculatedPopupTimer.
     */
    var popupTimerMillis: Long = 30000L // Timer for how long the overlay is visible.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Safely extract the RemoteMessage from the intent.
        try {
            remoteMessage = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.let { IntentCompat.getParcelableExtra(it, "buzzer", RemoteMessage::class.java) }
            } else {
                @Suppress("DEPRECATION") intent?.getParcelableExtra<RemoteMessage>("buzzer")
            }) ?: throw IllegalStateException("RemoteMessage is missing from the intent")
        } catch (e: Exception) {
            Log.e("Exceptions", "RemoteMessage is missing from the intent", e)
        }
        // The timer comes from the intent, falling back to 30 seconds, and is forwarded unchanged
        // to the service.
        popupTimerMillis = intent?.getLongExtra("calculatedPopupTimer", 30000L) ?: 30000L
        Log.d("DispatchOverlayActivity", "onCreate: notification flag - ${remoteMessage.data["flag"]?.toString()}")

        // Keep the screen on and let touches outside the window pass through.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        // Ensure the activity shows over the lock screen and turns the screen on.
        setShowWhenLocked(true)
        setTurnScreenOn(true)

        // Hand the message data to the overlay service.
        Log.d("DispatchOverlayActivity", "showDispatchOverlay: start service")
        // The application context starts the service, so the start is not tied to this activity's
        // lifetime.
        applicationContext.startService(
            DispatchOverlayService.buildServiceIntent(
                applicationContext, remoteMessage.data
            ).apply {
                putExtra("calculatedPopupTimer", popupTimerMillis)
                putExtra("action_from", "DispatchOverlayActivity")
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("DispatchOverlayActivity", "onDestroy")
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter("finish_activity")
        // A new receiver is made on every onStart, and onStop unregisters that same instance, so
        // registrations pair one to one.
        finishActivityReceiver = AppBroadcastReceiver(this, 3)
        registerReceiver(
            finishActivityReceiver, intentFilter, RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        try {
            // Unregistering throws IllegalArgumentException when this receiver is not currently
            // registered. That exception is logged, not rethrown, so onStop always completes.
            unregisterReceiver(finishActivityReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e("DispatchOverlayActivity", "onStop: Receiver not registered - ${e.message}", e)

        } catch (e: Exception) {
            Log.e("DispatchOverlayActivity", "onStop: Error during receiver unregister - ${e.message}", e)
        }
    }
}
