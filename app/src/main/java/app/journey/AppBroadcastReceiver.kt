/*
 * One receiver class serves several hosts. The constructor's kind picks the branch, and target is
 * cast to the host that branch expects, so a mismatched pair throws ClassCastException on the
 * first broadcast it handles. Kind 0 refreshes a JourneyOptionsBottomSheet's options on chat-dot
 * actions. Kind 2 handles logout after deleting the messaging token. Kind 3 finishes a
 * DispatchOverlayActivity. Any other kind schedules MyJobService from a HomeActivity on
 * screen-state broadcasts.
 */
package app.journey

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.presentation.service.MyJobService
import com.evsatix.driver.presentation.ui.home.DispatchOverlayActivity
import com.evsatix.driver.presentation.ui.home.HomeActivity

class AppBroadcastReceiver(private val target: Any?, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                // The branch dispatches on the action string, so a null intent or action is
                // ignored.
                if (intent == null || intent.action == null) return
                val sheet = target as JourneyOptionsBottomSheet
                when (intent.action) {
                    "show_dot" -> {
                        sheet.setupOptions()
                    }

                    "hide_dot" -> {
                        // apply() updates the in-memory preferences at once, so setupOptions on
                        // the next line already reads chat_dot as false even though the disk write
                        // is asynchronous. show_dot rebuilds without touching the flag.
                        sheet.viewModel.sharedPreferencesUtil.prefs.edit().putBoolean("chat_dot", false).apply()
                        sheet.setupOptions()
                    }
                }
            }

            2 -> {
                if (intent?.action == "logout") {
                    val application = target as ZedDriverApplication
                    // If Play Services is reported unavailable, neither listener is attached and
                    // handleLogout is not called from here.
                    if (application.playServicesChecker.isPlayServicesAvailable()) {
                        // handleLogout runs on both success and failure of the token deletion, so
                        // logout goes ahead whether or not the delete works.
                        FirebaseMessaging.getInstance().deleteToken()
                            .addOnSuccessListener {
                                ZedDriverApplication.handleLogout(application, context, intent)
                            }.addOnFailureListener {
                                ZedDriverApplication.handleLogout(application, context, intent)
                            }
                    }
                }
            }

            3 -> {
                // The activity is finished only when a context was supplied; with a null context
                // the branch just logs.
                if (context != null) {
                    Log.d("DispatchOverlayActivity", "onReceive: ${intent?.dataString}")
                    (target as DispatchOverlayActivity).finish()
                } else {
                    Log.d("DispatchOverlayActivity", "onReceive: null context")
                }

            }

            else -> {
                if (intent == null || intent.action == null) return
                val activity = target as HomeActivity
                when (intent.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        val jobService = ComponentName(activity, MyJobService::class.java)
                        // Builds a persisted job with id 1234 that may start after 2000 ms and
                        // must run by 5000 ms, on any network and without needing charging.
                        val jobInfo = JobInfo.Builder(1234, jobService)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setPersisted(true)
                            .setRequiresCharging(false)
                            .setOverrideDeadline(5000)
                            .setMinimumLatency(2000)
                            .build()
                        // "jobscheduler" is the value of Context.JOB_SCHEDULER_SERVICE.
                        val jobScheduler =
                            activity.getSystemService("jobscheduler") as JobScheduler
                        // Scheduling under the same id replaces any pending job with id 1234
                        // instead of queueing a second one.
                        jobScheduler.schedule(jobInfo)
                    }

                    // Same job as the screen-off branch, so turning the screen on reschedules it
                    // as well.
                    Intent.ACTION_SCREEN_ON -> {
                        val jobService = ComponentName(activity, MyJobService::class.java)
                        val jobInfo = JobInfo.Builder(1234, jobService)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setPersisted(true)
                            .setRequiresCharging(false)
                            .setOverrideDeadline(5000)
                            .setMinimumLatency(2000)
                            .build()
                        val jobScheduler =
                            activity.getSystemService("jobscheduler") as JobScheduler
                        jobScheduler.schedule(jobInfo)
                    }

                    // Unlocking also reschedules the same job under id 1234.
                    Intent.ACTION_USER_PRESENT -> {
                        val jobService = ComponentName(activity, MyJobService::class.java)
                        val jobInfo = JobInfo.Builder(1234, jobService)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setPersisted(true)
                            .setRequiresCharging(false)
                            .setOverrideDeadline(5000)
                            .setMinimumLatency(2000)
                            .build()
                        val jobScheduler =
                            activity.getSystemService("jobscheduler") as JobScheduler
                        jobScheduler.schedule(jobInfo)
                    }
                }
            }
        }
    }
}
