/*
 * Decides where the app goes at launch and then finishes itself, keeping the splash screen visible
 * until then. It logs a page view and the auto-time setting, then reads the login flag and vehicle
 * type from the SessionViewModel's sessionStore. From these it starts LoginActivity,
 * PermissionActivity or HomeActivity.
 */
package com.evsatix.driver.presentation.ui.onboarding

import app.util.PermissionUtils
import app.util.ResourceUtils
import app.audio.RemoteLogger
import screens.ScreenRegistry
import app.di.AppViewModelFactory
import app.viewmodel.SessionViewModel
import metrics.Analytics
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.evsatix.driver.presentation.ui.home.PermissionActivity
import org.json.JSONObject

class RoutingActivity : AppCompatActivity() {

    private val viewModel by viewModels<SessionViewModel> { AppViewModelFactory.from(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the AndroidX splash screen
        // library requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        val screenTitles = ScreenRegistry.screenTitles
        if (screenTitles.containsKey("RoutingActivity")) {
            val json = JSONObject()
            json.put("screen",screenTitles["RoutingActivity"])
            Analytics.getInstance().logEvent("page_view", json)

            val pAuiScreen = Pair("screen",screenTitles["RoutingActivity"].toString())
            val pScreen = hashMapOf(pAuiScreen)
            ResourceUtils.cleverTap?.pushEvent("page_view", pScreen as Map<String, Any>)
        }

        // AUTO_TIME defaults to 0 when unset, so the log reports true only for a stored value of
        // 1.
        val isAutoTimeEnabled = Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, 0)
        RemoteLogger.logInfo("SplashActivity", "Device Time isAutoTimeEnabled:${isAutoTimeEnabled == 1}","")

        // The condition always returns true, so the splash stays up until finish() removes the
        // activity.
        splashScreen.setKeepOnScreenCondition { true }
        val isLoggedIn = viewModel.sessionStore.prefs.getBoolean("is_logged_in", false)
        if (isLoggedIn) {
            val vehicleType = viewModel.sessionStore.getVehicleType()

            // A logged-in user with vehicle type 2 who is offline goes back to LoginActivity;
            // other vehicle types skip this check.
            if (vehicleType == 2 && !viewModel.sessionStore.isOnline()) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
                return
            } else {
                // Home opens only when no permissions are missing; otherwise PermissionActivity
                // takes over.
                val permissionsToRequest = PermissionUtils.missingPermissions(this)

                if (permissionsToRequest.isNotEmpty()) {
                    val intent = Intent(this, PermissionActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish() // Finish the router
                    return
                }
                startActivity(Intent(this, HomeActivity::class.java))
            }
        } else {
            // This intent carries no data URI, so LoginActivity shows its non-link screen.
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        finish()
    }
}
