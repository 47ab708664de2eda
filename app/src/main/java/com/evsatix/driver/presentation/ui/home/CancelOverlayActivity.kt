/*
 * Tells the driver that a journey was cancelled, using the FCM message passed in the intent.
 * onCreate works out the text and the initiator from the message and flag, logs an analytics
 * event, and shows a dialog whose OK button finishes the activity. onDestroy clears the overlay
 * flag and resets the trip-related preferences. Both methods post a CancelOverlayRunnable, with 1
 * on create and 0 on destroy.
 */
package com.evsatix.driver.presentation.ui.home

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import analytics.Analytics
import app.audio.AppPrefs
import app.audio.JourneyType
import app.audio.ItemClickListener
import app.dialog.ButtonConfig
import app.dialog.ConfirmDialog
import app.home.BaseOverlayActivity
import app.home.CancelOverlayRunnable
import androidx.core.content.IntentCompat
import com.google.firebase.messaging.RemoteMessage
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

/**
 * This activity is the overlay screen that the driver sees when a journey is cancelled.
 */
@AndroidEntryPoint
class CancelOverlayActivity : BaseOverlayActivity() {

	lateinit var remoteMessage: RemoteMessage // Stores the FCM message data.

	// Injected access to SharedPreferences.
	@Inject
	lateinit var sharedPreferencesUtil: AppPrefs
	/**
	 * This is only assigned inside onCreate's guard, so isInitialized is checked before it is
	 * read.
	 */
	lateinit var cancelledDialog: ConfirmDialog

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Extract the RemoteMessage from the intent.
		remoteMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Both branches require the extra: if it is missing, the cast or the !! throws and
			// onCreate stops.
			IntentCompat.getParcelableExtra(intent, "journeyCancelled", RemoteMessage::class.java) as RemoteMessage
		} else {
			@Suppress("DEPRECATION")
			intent?.getParcelableExtra<RemoteMessage>("journeyCancelled")!!
		}

		Log.d("CancelOverlayActivity", "onCreate: notification flag - ${remoteMessage.data["flag"].toString()}")

		// Allow this activity to show over the lock screen and turn the screen on.
		setShowWhenLocked(true)
		setTurnScreenOn(true)

		// Flag that an overlay is visible.
		ZedDriverApplication.isOverlayVisible = true


		val message = remoteMessage.data["message"]
		val flag = remoteMessage.data["flag"]

		Log.d("CancelOverlayActivity", "onNotificationReceived: message: $message, flag: $flag")

		val other: String
		// A non-empty message wins over the flag. For example, message "Rider left" with flag
		// N1008 shows "Rider left" and logs initiated_by as "". Every branch assigns other, which
		// Kotlin requires for a val.
		val cancelledBy: String = when {
			!message.isNullOrEmpty() -> {
				other = ""
				message
			}
			flag != null -> {
				when (flag) {
					"N1007" -> {
						other = "meter"
						getString(R.string.journey_cancelled_by_system)
					}

					"N1008" -> {
						other = "customer"
						getString(R.string.journey_cancelled_by_customer)
					}

					"N1009" -> {
						other = "admin"
						getString(R.string.journey_cancelled_by_admin)
					}

					"N1014" -> {
						other = "northwind"
						getString(R.string.journey_cancelled_by_operator)
					}

					else -> {
						other = ""
						"Journey cancelled."
					}
				}
			}

			else -> {
				other = ""
				"Journey cancelled."
			}
		}

		if (!this::cancelledDialog.isInitialized || !cancelledDialog.isShowing) {
			val logEventParams = JSONObject()
			logEventParams.put(
					"initiated_by",
					other
			)
			// A missing vehicle category is logged as an empty string.
			logEventParams.put(
					"vehicle_category",
					sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "")
							?: ""
			)
			// If the stored type, which defaults to 1, maps to no JourneyType, the label falls
			// back to "onDemand".
			logEventParams.put(
					"journey_type",
					JourneyType.toJourneyType(
							sharedPreferencesUtil.prefs.getInt(
									"journey_type",
									1
							)
					)?.label ?: "onDemand"
			)
			Analytics.getInstance().logEvent(
					"cancellation_dialog_viewed",
					logEventParams
			)
			// Tapping OK finishes the activity, which leads to the preference reset in onDestroy.
			cancelledDialog = ConfirmDialog(
					this,
					cancelledBy,
					ButtonConfig(getString(R.string.okay)),
					iconRes = R.drawable.placeholder_icon,
					listener = ItemClickListener { finish() }
			)
			// The dialog is not shown on an activity that is already finishing, since its window
			// would be going away.
			if (!isFinishing) cancelledDialog.show()
		}

		// Posting to the main looper runs the runnable after onCreate returns.
		Handler(Looper.getMainLooper()).post(
				CancelOverlayRunnable(this, 1)
		)

	}

	override fun onDestroy() {
		super.onDestroy()
		// This clears the flag that onCreate set.
		ZedDriverApplication.isOverlayVisible = false

		// Each edit is applied asynchronously, so the new values are not on disk the moment this
		// returns.
		with(sharedPreferencesUtil.prefs.edit()) {
			putBoolean("driver_occupied", false)
			putBoolean("is_driver_on_trip", false)
			apply()
		}

		// Reset add-on, setup-mode and note-read flags.
		with(sharedPreferencesUtil.prefs.edit()) {
			putBoolean("are_add_ons_done", false)
			putBoolean("are_setup_modes_done", false)
			putBoolean("is_note_read", false)
			apply()
		}

		// This runs after teardown, mirroring the post in onCreate but with 0.
		Handler(Looper.getMainLooper()).post(
				CancelOverlayRunnable(this, 0)
		)
	}
}
