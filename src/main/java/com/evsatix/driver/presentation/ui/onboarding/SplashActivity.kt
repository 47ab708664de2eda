/*
 * Runs after the inherited update check: continueAfterUpdateCheck waits one second on the main
 * thread, then routes to the login, permission or home screen. routeToNextScreen does nothing
 * while the app is blocked or in maintenance, so the splash is not finished in that case. For a
 * logged-in user, missing permissions come first, and only the "login" extra is forwarded on that
 * path. Otherwise, journey notification extras from the launching intent are copied to the home
 * screen. Separately, setupUI logs the automatic time setting and, when play services are
 * available and the user is logged in, fetches the messaging token, which is saved through the
 * view model only if it changed.
 */
package com.evsatix.driver.presentation.ui.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowInsetsController
import androidx.activity.viewModels
import utils.AppLogger
import utils.PermissionChecker
import com.google.firebase.messaging.FirebaseMessaging
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.databinding.ActivitySplashBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.evsatix.driver.presentation.ui.home.PermissionActivity
import com.evsatix.driver.presentation.viewmodel.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SplashActivity - The splash screen of the app
 *
 * Responsibilities:
 * 1. Continue once the update check (via UpdateCheckActivity) is done
 * 2. Fetch and save the Firebase Cloud Messaging (FCM) token
 * 3. Route user to appropriate screen based on login state and permissions
 * 4. Forward journey notification extras to the home screen
 */

class SplashActivity : UpdateCheckActivity() {

    companion object {
        /**
         * Log tag used by every AppLogger call in this class.
         */
        private val TAG = SplashActivity::class.java.simpleName
    }

    // =============================================================================
    // Dependencies
    // =============================================================================

    private val viewModel: SplashViewModel by viewModels()

    // =============================================================================
    // FCM Token Management
    // =============================================================================

    /**
     * Fetches and saves the Firebase Cloud Messaging token.
     * Only called if user is already logged in.
     */
    private fun getFireBaseToken() {
        // The token arrives through an asynchronous task, so this only registers listeners and
        // returns at once. A failed fetch reaches both listeners, so it is logged from each.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    AppLogger.e(TAG, "getFireBaseToken: not successful", task.exception)
                    // Skipping the save keeps whatever token the view model already holds.
                    return@addOnCompleteListener
                }

                // Get token
                val token = task.result

                // Save if changed
                if (token != viewModel.firebaseToken) {
                    // Comparing first avoids rewriting an identical value; a token equal to the
                    // stored one only logs "cached token".
                    AppLogger.d(TAG, "getFireBaseToken: saving new token")
                    viewModel.firebaseToken = token
                } else {
                    AppLogger.d(TAG, "getFireBaseToken: cached token")
                }

            }.addOnFailureListener { exception ->
                AppLogger.e(TAG, "getFireBaseToken: OnFailureListener - ${exception.localizedMessage}", exception)
            }
    }

    // =============================================================================
    // Navigation Logic
    // =============================================================================

    private fun goToNextScreen() {
        // Routing is deferred rather than done inline, so the splash stays visible for at least
        // the delay.
        AppLogger.d(TAG, "goToNextScreen")
        // Wait 1 second before routing
        Handler(Looper.getMainLooper()).postDelayed({
            // The Handler uses the main looper, so routing and startActivity run on the main
            // thread after 1000 ms.
            routeToNextScreen()
        }, 1000)
    }

    private fun routeToNextScreen() {
        // Stop if the app is blocked or under maintenance
        if (ZedDriverApplication.isBlocked() || ZedDriverApplication.isMaintenance()) return

        // Declared once and assigned in exactly one branch: permission, home or login.
        val intent: Intent

        // The login state decides between the home path and the login screen.
        if (viewModel.isLoggedIn) {
            // Any missing permission wins over every notification case; journey extras are not
            // copied on this path.
            if (PermissionChecker.getMissingPermissions(this).isNotEmpty()) {
                intent = Intent(this@SplashActivity, PermissionActivity::class.java)
                // CLEAR_TOP with NEW_TASK is used on every path except a plain home launch without
                // notification extras.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                if (this@SplashActivity.intent.hasExtra("login")) {
                    intent.putExtra("login", true)
                }
                startActivity(intent)
                finish()
                // Returning here skips the home intent and the shared finish below, which would
                // otherwise run a second time.
                return
            }

            intent = Intent(this@SplashActivity, HomeActivity::class.java)

            // Forward "login" flag if present
            if (this@SplashActivity.intent.hasExtra("login")) {
                intent.putExtra("login", true)
            }

            // A) Handle journey notification (identified by pickupTime)
            if (this@SplashActivity.intent.hasExtra("pickupTime")) {
                // pickupTime is checked first, so an intent carrying both pickupTime and flag
                // N1008 is treated as a journey offer.
                AppLogger.d(TAG, "goToNextScreen: Journey accepted")

                // Each value is copied as a String; an absent extra is put as null rather than
                // left out.
                intent.putExtra("flag", this@SplashActivity.intent.getStringExtra("flag"))
                intent.putExtra("time", this@SplashActivity.intent.getStringExtra("time"))
                intent.putExtra("distance", this@SplashActivity.intent.getStringExtra("distance"))
                intent.putExtra("pickupLocation", this@SplashActivity.intent.getStringExtra("pickupLocation"))
                intent.putExtra("notificationSentTime", this@SplashActivity.intent.getStringExtra("notificationSentTime"))
                intent.putExtra("popupTimer", this@SplashActivity.intent.getStringExtra("popupTimer"))
                // This one is read as a Long and defaults to 30000 when the sender did not include
                // it.
                intent.putExtra("calculatedPopupTimer", this@SplashActivity.intent.getLongExtra("calculatedPopupTimer", 30000L))

                intent.putExtra("name", this@SplashActivity.intent.getStringExtra("name"))
                intent.putExtra("pickupTime", this@SplashActivity.intent.getStringExtra("pickupTime"))
                intent.putExtra("pickupLatitude", this@SplashActivity.intent.getStringExtra("pickupLatitude"))
                intent.putExtra("pickupLongitude", this@SplashActivity.intent.getStringExtra("pickupLongitude"))

                intent.putExtra("journeyType", this@SplashActivity.intent.getStringExtra("journeyType"))
                intent.putExtra("customerRating", this@SplashActivity.intent.getStringExtra("customerRating"))
                intent.putExtra("refJourneyId", this@SplashActivity.intent.getStringExtra("refJourneyId"))

                // Clear top flags for notification handling
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                // journeyAccepted is set only in this branch, never for cancellations or plain
                // launches.
                intent.putExtra("journeyAccepted", true)

            }
            // B) Handle Journey Cancellation Notification
            else if (this@SplashActivity.intent.hasExtra("flag") &&
                (this@SplashActivity.intent.getStringExtra("flag") == "N1008" ||
                        this@SplashActivity.intent.getStringExtra("flag") == "N1009")
            ) {
                // Only flags N1008 and N1009 reach here; any other flag falls through, opening
                // home with default launch flags and no notification extras.
                AppLogger.d(TAG, "goToNextScreen: Journey cancelled")

                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

                intent.putExtra("flag", this@SplashActivity.intent.getStringExtra("flag"))
                intent.putExtra("message", this@SplashActivity.intent.getStringExtra("message"))
                // Only flag, message and refJourneyId are carried for a cancellation.
                intent.putExtra("refJourneyId", this@SplashActivity.intent.getStringExtra("refJourneyId"))

            }

            // Also reached with no notification extras, in which case only the optional "login"
            // extra is sent.
            startActivity(intent)
        } else {
            // Go to Login
            intent = Intent(this@SplashActivity, LoginActivity::class.java)
            // The login screen receives no extras from the launching intent.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // Shared by the home and login paths so the splash is removed from the back stack.
        finish()
    }

    /**
     * Called through the UpdateCheckActivity override once its check completes; routing happens
     * only from here.
     */
    override fun continueAfterUpdateCheck() {
        AppLogger.e(TAG, "continueAfterUpdateCheck")
        goToNextScreen()
    }

    // =============================================================================
    // View Binding
    // =============================================================================

    override fun getViewBindingInflater(): (LayoutInflater) -> ActivitySplashBinding {
        // Supplies the inflater as a function reference for the base class to create the binding.
        return ActivitySplashBinding::inflate
    }

    // =============================================================================
    // Lifecycle
    // =============================================================================

    override fun setupUI(savedInstanceState: Bundle?) {
        // The superclass setup runs before any of this class's work.
        super.setupUI(savedInstanceState)

        // Use dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only on API 30 and above; the mask limits the change to the light status bar bit, so
            // other appearance flags stay as they are.
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, // This forces dark icons
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }

        // 1. Log whether automatic device time is enabled

        val autoTimeEnabled = Settings.Global.getInt(
            this.contentResolver,
            Settings.Global.AUTO_TIME,
            0
        ) == 1


        // Reads Settings.Global.AUTO_TIME with 0 as the default, so a missing setting logs false;
        // the value is only logged and does not affect routing.
        AppLogger.d(TAG, "Device Time isAutoTimeEnabled:$autoTimeEnabled")

        // 2. If Google Play Services is available, fetch FCM Token (if user logged in)
        playServices.let { service ->
            if (service.isAvailable) {

                // Fetch FCM Token asynchronously (Fire-and-forget)
                CoroutineScope(Dispatchers.IO).launch {
                    // The coroutine only reads the login state and registers listeners; Play
                    // Services task listeners added without an executor are delivered on the main
                    // thread.
                    if (viewModel.isLoggedIn) {
                        getFireBaseToken()
                    }
                }
            } else {
                // When services are unavailable no token is fetched, but routing still proceeds
                // through the update check.
                AppLogger.e(TAG, "Google Play Services is not available")
            }
        }
    }
}
