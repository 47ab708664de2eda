/*
 * Completion listener for a Firebase Messaging token request. On success it saves the token as the
 * firebase_token pref and registers it with CleverTap. On failure it logs an error and attaches a
 * new listener to a fresh token request, with attempt raised by one. Kind 0 serves
 * EnterPinFragment and also starts the PIN login once the token is saved. Any other kind serves
 * LoginActivity and only saves and registers the token.
 */
package app.pin

import app.util.ResourceUtils
import android.provider.Settings
import app.audio.RemoteLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.evsatix.driver.presentation.ui.onboarding.LoginActivity

class FcmTokenCallback(private val attempt: Int, private val kind: Int, private val target: Any?) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        when(kind) {
            0 -> {
                val pinFragment = target as EnterPinFragment
                if (!task.isSuccessful) {
                    RemoteLogger.logError("fcmToken", "EnterPin: Failed to get FCM token, retrying...", null)
                    // A listener created with attempt 0 allows five requests in all (attempts 0 to
                    // 4). After the fifth failure the error is logged and nothing retries.
                    if (attempt + 1 < 5)
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            FcmTokenCallback(attempt + 1, 0, pinFragment)
                        )
                    return
                }
                val fcmToken = task.result
                // The PIN login only runs after a token has arrived and been saved, so a failed
                // request never starts a login from this listener.
                pinFragment.sharedPreferencesUtil.setStringPref("firebase_token", fcmToken)
                ResourceUtils.cleverTap?.pushFcmRegistrationId(fcmToken, true)
                // The device ID comes from Settings.Secure.ANDROID_ID, with "Unknown" used when
                // that lookup returns null.
                pinFragment.viewModel.loginWithPin(pinFragment.getOtp(), Settings.Secure.getString(pinFragment.requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: "Unknown")
                RemoteLogger.logInfo("fcmToken", "EnterPin FCM token received", "", emptyMap())
            }
            else -> {
                val activity = target as LoginActivity
                if (!task.isSuccessful) {
                    RemoteLogger.logError("fcmToken", "Login: Failed to get FCM token, retrying...", null)
                    if (attempt + 1 < 5)
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            FcmTokenCallback(attempt + 1, 1, activity)
                        )
                    return
                }
                val fcmToken = task.result
                activity.sessionHelper.setStringPref("firebase_token", fcmToken)
                ResourceUtils.cleverTap?.pushFcmRegistrationId(fcmToken, true)
                RemoteLogger.logInfo("fcmToken", "Login FCM token received", "", emptyMap())
            }
        }
    }
}
