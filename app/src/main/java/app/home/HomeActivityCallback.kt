/*
 * Receives activity results for the home activity and the completion of the push-token task. For
 * activity results, kind picks the handler: 0 checks the overlay permission, 1 reads a journey
 * returned by another activity, and any other value walks a permission map. kind does not affect
 * onComplete. The token branch compares the new token with the one stored under firebase_token.
 * Only when they differ does it send the token, with the device's android_id, through a coroutine
 * on the home view model and push it to CleverTap.
 */
package app.home

import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.audio.RemoteLogger
import androidx.core.os.BundleCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.util.ResourceUtils
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.presentation.ui.home.HomeActivity
import app.viewmodel.RepositoryCallCoroutine
import kotlinx.coroutines.launch

class HomeActivityCallback(
    private val activity: HomeActivity,
    private val kind: Int,
) : ActivityResultCallback<Any?>, OnCompleteListener<String> {

    /**
     * The map cast is unchecked, so wrong key or value types fail only when entries are read. For
     * kinds 0 and 1, a non-ActivityResult argument throws at once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> onOverlayPermissionResult(result as ActivityResult)
            1 -> onJourneyResult(result as ActivityResult)
            else -> onPermissionsResult(result as Map<String, Boolean>)
        }
    }

    override fun onComplete(task: Task<String>) {
        // On failure only an error is logged, and the stored token is left as it was.
        if (!task.isSuccessful) {
            RemoteLogger.logError("fcmToken", "Failed to get FCM token, retrying...", null)
        } else {
            val string: String? = task.result
            val existingToken =
                activity.homeViewModel.session.prefs.getString("firebase_token", "")
            // A missing stored token compares as an empty string, so any non-empty first token
            // counts as new.
            if (string != (existingToken ?: "")) {
                RemoteLogger.logInfo("HomeActivity", "fcmToken: saving new token - $string", "", emptyMap())
                // Falls back to Unknown when the secure setting returns null.
                val safeString =
                    Settings.Secure.getString(
                        activity.contentResolver,
                        "android_id"
                    ) ?: "Unknown"
                val vm = activity.homeViewModel
                // The send runs in the home view model's scope and is cancelled if that view model
                // is cleared.
                vm.viewModelScope.launch { RepositoryCallCoroutine(vm, string!!, safeString) }
                // When cleverTap is null the push is skipped.
                ResourceUtils.cleverTap?.pushFcmRegistrationId(string, true)
            } else {
                RemoteLogger.logDebug("HomeActivity", "fcmToken: cached token - $string")
            }
        }
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        val permissions = result

        // Each granted entry calls onPermissionGranted once, so three grants trigger it three
        // times; denials are only logged.
        for (entry in permissions) {
            val permission = entry.key
            val isGranted = entry.value

            if (isGranted) {
                activity.binding.mainContent.stackView.onPermissionGranted()
            }else{
                Log.d("Permissions", "$permission denied")
            }
        }
    }

    private fun onOverlayPermissionResult(result: ActivityResult) {
        // The result code and intent are ignored; the pref is set only if overlays are now
        // allowed, and a refusal leaves it unchanged.
        if (Settings.canDrawOverlays(activity)) {
            activity.homeViewModel.session.setBooleanPref("Overlay Location permission issue", true)
        }
    }

    private fun onJourneyResult(result: ActivityResult) {
        val activityResult = result

        // Codes 111 and 112 are checked separately, and any other code does nothing.
        if (activityResult.resultCode == 111) {
            val extras = activityResult.data?.extras
            // On API 33 and above the typed BundleCompat lookup is used, while older versions use
            // the untyped getParcelable.
            val journeyDetails = if (Build.VERSION.SDK_INT >= 33) {
                if (extras != null) BundleCompat.getParcelable(extras, "journey_details", JourneyDetailsResponse::class.java) else null
            } else {
                if (extras != null) extras.getParcelable<JourneyDetailsResponse>("journey_details") else null
            }

            // Assigned even when null, clearing any earlier journey, but showJourney runs only for
            // a non-null one.
            activity.journeyDetails = journeyDetails

            if (journeyDetails != null) {
                activity.showJourney(journeyDetails)
            }
        }

        if (activityResult.resultCode == 112) {
            activity.restartHome()
        }
    }
}
