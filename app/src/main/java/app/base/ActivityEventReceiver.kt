/*
 * Handles two kinds of broadcasts for a BaseActivity, chosen by the type given at construction.
 * Type 0 rechecks GPS when location providers change, and any other type reacts to a journey
 * cancellation. BaseActivity creates one receiver of each type in onStart and unregisters both in
 * onStop, so callbacks arrive only while the activity is started. A cancellation sent from the
 * cancel service either notifies the home screen or brings it to the front. Any other cancellation
 * shows a single warning dialog, which is stored on the activity so repeated broadcasts do not
 * stack dialogs.
 */
package app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.util.Log
import analytics.Analytics
import app.dialog.ButtonConfig
import app.dialog.ConfirmDialog
import com.evsatix.driver.R
import com.evsatix.driver.presentation.ui.home.HomeActivity
import org.json.JSONObject

class ActivityEventReceiver(private val activity: BaseActivity<*>, private val type: Int) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> { // GPS Receiver
                if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                    // The activity decides whether to show or dismiss its GPS dialog and calls its
                    // onLocationStateChanged hook.
                    activity.checkGpsEnabled()
                }
            }

            else -> { // Notification Receiver (Journey Cancellation)
                context?.let {
                    if (intent?.action == "journeyCancelled") {
                        // Both conditions are required, so a missing or different action_from
                        // extra falls through to the dialog branch below.
                        if (intent.hasExtra("action_from") && intent.getStringExtra("action_from") == "JourneyCancelService") {
                            // currentActivity is the activity last resumed and is null while none
                            // is, so the home hook runs only when the home screen is in front.
                            if (BaseActivity.currentActivity is HomeActivity) {
                                activity.onJourneyCancelled()
                            } else {
                                // From any other screen, CLEAR_TOP removes activities above an
                                // existing HomeActivity in its task. The resumed activity is then
                                // finished explicitly, and with no resumed activity that finish
                                // call is skipped.
                                val homeIntent = Intent(
                                    activity,
                                    HomeActivity::class.java
                                )
                                homeIntent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                activity.startActivity(homeIntent)
                                BaseActivity.currentActivity?.finish()
                            }
                        } else {
                            val passedMessage = intent.getStringExtra("message")
                            val vehicleCategory = intent.getStringExtra("vehicle_category")
                            val journeyType = intent.getStringExtra("journey_type")
                            val flagCode = intent.getStringExtra("flag")

                            // Pick the cancel message and initiatedBy from the flag code when no message was passed
                            var initiatedBy = "customer"
                            val finalMessage = if (passedMessage.isNullOrEmpty()) {
                                when (flagCode) {
                                    "N1007" -> {
                                        initiatedBy = "meter"
                                        activity.getString(R.string.journey_cancelled_by_meter)
                                    }

                                    "N1008" -> activity.getString(R.string.journey_cancelled_by_customer)

                                    "N1009" -> {
                                        initiatedBy = "admin"
                                        activity.getString(R.string.journey_cancelled_by_admin)
                                    }

                                    "N1014" -> {
                                        initiatedBy = "zed"
                                        activity.getString(R.string.journey_cancelled_by_operator)
                                    }

                                    else -> {
                                        initiatedBy = "driver"
                                        activity.getString(R.string.the_trip_has_cancelled_by_driver)
                                    }
                                }
                            } else {
                                passedMessage
                            }

                            // Returning from let yields a non-null Unit, so the null-context log
                            // below is not reached; the dialog already showing stays and this
                            // broadcast is dropped.
                            val isDialogShowing =
                                activity.cancelledDialog?.isShowing == true
                            if (isDialogShowing) return@let

                            // The analytics event is sent only when both extras are present. For
                            // example, flag N1009 with no message gives initiated_by admin and the
                            // admin string.
                            if (vehicleCategory != null && journeyType != null) {
                                val props = JSONObject().apply {
                                    put("initiated_by", initiatedBy)
                                    put("vehicle_category", vehicleCategory)
                                    put("journey_type", journeyType)
                                }
                                Analytics.getInstance()
                                    .trackEvent("cancellation_dialog_viewed", props)
                            }
                            val okButton = ButtonConfig(activity.getString(R.string.ok))
                            // Each new dialog replaces the stored reference, and its OK button
                            // dismisses whatever dialog that field holds when it is clicked.
                            activity.cancelledDialog = ConfirmDialog(
                                activity,
                                finalMessage,
                                okButton,
                                iconRes = R.drawable.ic_warning,
                                listener = { _ -> activity.cancelledDialog?.dismiss() }
                            )
                            // A finishing activity still gets the dialog stored in the field, but
                            // the dialog is not shown.
                            if (!activity.isFinishing) {
                                activity.cancelledDialog?.show()
                            }
                        }
                    }
                } ?: run {
                    // Reached only when the framework passes a null context.
                    Log.d("BaseActivity", "onReceive: null context")
                }
            }
        }
    }
}
