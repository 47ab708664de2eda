package app.pin

import android.provider.Settings
import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import app.util.AppAnalytics
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.evsatix.driver.presentation.ui.onboarding.LoginActivity

/**
 * attempt counts earlier token requests. kind 0 expects an EnterPinFragment target and other kinds
 * a LoginActivity.
 */
class FcmTokenCallback(private val attempt: Int, private val kind: Int, private val target: Any?) : OnCompleteListener<String>, AccessibilityViewCommand {
    override fun onComplete(task: Task<String>) {
        when(kind) {
            0 -> {
                val pinFragment = target as EnterPinFragment
                if (!task.isSuccessful) {
                    AppAnalytics.logError("fcmToken", "EnterPin: Failed to get FCM token, retrying...", null)
                    // Retries stop once attempt + 1 reaches 5. Starting from 0, that is at most
                    // five requests. After the last failure login is never called.
                    if (attempt + 1 < 5)
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            FcmTokenCallback(attempt + 1, 0, pinFragment)
                        )
                    return
                }
                val fcmToken = task.result
                pinFragment.sharedPreferencesUtil.setStringPref("firebase_token", fcmToken)
                com.google.android.play.core.appupdate.b_2.c?.pushFcmToken(fcmToken, true)
                // Login starts only after the token is stored. ANDROID_ID falls back to "Unknown"
                // when null.
                pinFragment.viewModel.login(pinFragment.enteredPin(), Settings.Secure.getString(pinFragment.requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: "Unknown")
                AppAnalytics.logDebug("fcmToken", "EnterPin FCM token received", "", emptyList())
            }
            else -> {
                val activity = target as LoginActivity
                if (!task.isSuccessful) {
                    AppAnalytics.logError("fcmToken", "Login: Failed to get FCM token, retrying...", null)
                    if (attempt + 1 < 5)
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            FcmTokenCallback(attempt + 1, 1, activity)
                        )
                    return
                }
                val fcmToken = task.result
                activity.sharedPreferencesUtil.setStringPref("firebase_token", fcmToken)
                // Unlike kind 0, this path only stores and pushes the token and starts no login.
                com.google.android.play.core.appupdate.b_2.c?.pushFcmToken(fcmToken, true)
                AppAnalytics.logDebug("fcmToken", "Login FCM token received", "", emptyList())
            }
        }
    }
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // Here attempt is passed as the int argument for SideSheetBehavior, not as a retry count.
        return SideSheetBehavior.a(target as SideSheetBehavior<*>, attempt, view, arguments)
    }
}
