package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.audio.RemoteLogger
import android.widget.Toast
import com.evsatix.driver.R

/**
 * Broadcast receiver for a MapFragment whose behavior depends on receiverType. Type 0 handles
 * "hide_dot" and "show_dot" by saving the chat_dot preference and refreshing the chat button,
 * ignoring other actions. Any other type logs every broadcast remotely and, for a "startFromMeter"
 * action whose refJourneyId equals the selected journey, shows a toast and sets the journey status
 * to 6.
 */
class MeterStartReceiver(private val fragment: MapFragment, private val receiverType: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (receiverType) {
            0 -> {
                if (intent == null || intent.action == null) return
                val action = intent.action
                if (action != null) {
                    when (action) {
                        "hide_dot" -> {
                            Log.d("MapFragment", "onReceive: hiding dot")
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so updateChatButton runs after the value changed.
                            fragment.viewModel.sharedPreferencesUtil.prefs.edit().putBoolean("chat_dot", false).apply()
                            fragment.updateChatButton()
                        }
                        "show_dot" -> {
                            Log.d("MapFragment", "onReceive: showing dot")
                            fragment.viewModel.sharedPreferencesUtil.prefs.edit().putBoolean("chat_dot", true).apply()
                            fragment.updateChatButton()
                        }
                    }
                }
            }
            else -> {
                RemoteLogger.logInfo("MapFragment", "meterStartReceiver::onReceive - start from meter", "", emptyMap())
                // Broadcasts with another action or another journey id are only logged; the
                // receiver never acts on them.
                if (intent?.action == "startFromMeter" && intent.getStringExtra("refJourneyId") == fragment.viewModel.getSelectedJourneyId()) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.meter_start_status), Toast.LENGTH_SHORT).show()
                    fragment.viewModel.setJourneyStatus(6)
                }
            }
        }
    }
}
