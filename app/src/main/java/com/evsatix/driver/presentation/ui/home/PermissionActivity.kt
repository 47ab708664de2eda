/*
 * Guides the driver through granting fine location, background location, notifications, screen
 * overlay and the battery-optimization exemption, and leaves the screen only once all five are in
 * place. The buttons wired in onInitialize start the requests, and onRequestPermissionsResult
 * records each outcome in the preferences held by the view model. It also recolours the matching
 * button. Every onResume re-checks all five conditions: if they all hold, it either finishes or
 * restarts the task at HomeActivity, and otherwise it refreshes every button through
 * updatePermissionButtons. A background-location denial opens a dialog whose callback first
 * re-requests the permission and afterwards opens the app's settings page.
 */
package com.evsatix.driver.presentation.ui.home

import app.util.ResourceUtils
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import app.util.PermissionUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import app.audio.PermissionSettingsOpener
import app.base.BaseActivity
import app.home.PermissionBindingInflater
import app.home.PermissionClickHandler
import app.ui.dialog.PermissionDialogFragment
import app.viewmodel.PreferencesViewModel
import com.google.android.gms.location.LocationServices
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ActivityPermissionBinding
import driver.ui.ClickListener

class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {
    /**
     * Holds the app preferences written after each result and the backgroundPermissionRequested
     * flag read by requestBackgroundLocationOrSettings.
     */
    val permissionViewModel: PreferencesViewModel by viewModels()

    val permissionSettingsOpener = PermissionSettingsOpener(this)

    override fun createBindingInflater(): (LayoutInflater) -> ActivityPermissionBinding {
        return PermissionBindingInflater
    }

    override fun onInitialize(savedInstanceState: Bundle?) {

        (binding as ActivityPermissionBinding).apply {
            // The location, background, overlay and notification buttons share one debounced
            // handler class, told apart by the number passed in; the battery button uses a plain
            // listener.
            ResourceUtils.setDebouncedClickListener(
                btnAllowLocation,
                PermissionClickHandler(this@PermissionActivity, 1)
            )
            ResourceUtils.setDebouncedClickListener(
                btnAllowBackgroundLocation,
                PermissionClickHandler(this@PermissionActivity, 2)
            )
            btnBatteryOptimization.setOnClickListener(
                ClickListener(this@PermissionActivity, 2)
            )
            ResourceUtils.setDebouncedClickListener(
                btnAllowOverlay,
                PermissionClickHandler(this@PermissionActivity, 3)
            )
            ResourceUtils.setDebouncedClickListener(
                btnAllowNotification,
                PermissionClickHandler(this@PermissionActivity, 4)
            )

        }
    }

    override fun onResume() {
        super.onResume()

        // Check if we returned from permission request
        // Dismiss the dialog only if it's visible
        if (::generalPermissionDialog.isInitialized && generalPermissionDialog.isVisible) {
            // Coming back from settings with the dialog still shown is taken as the return from a
            // permission request, so the overlay state is re-read before the dialog is dismissed.
            if (Settings.canDrawOverlays(this)) {
                (binding as ActivityPermissionBinding).btnAllowOverlay.setButtonGranted()
                permissionViewModel.appPrefs.setBooleanPref(
                    "Overlay Location permission issue",
                    true
                )
            }
            generalPermissionDialog.dismiss()
        }



        // Only redirect if ALL permissions are granted
        val allOthersGranted = PermissionUtils.isFineLocationGranted(this)
                && PermissionUtils.isBackgroundLocationGranted(this)
                && PermissionUtils.isNotificationAllowed(this)
                && Settings.canDrawOverlays(this)
                && isBatteryOptimizationIgnored(this)

        if (allOthersGranted) {
            // Re-checks the two location grants directly; below Android Q background location is
            // not a runtime permission, so that half counts as granted.
            if (ContextCompat.checkSelfPermission(
                    this@PermissionActivity,
                    ACCESS_FINE_LOCATION
                ) ==
                PackageManager.PERMISSION_GRANTED && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ContextCompat.checkSelfPermission(
                    this@PermissionActivity, ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED else true
            ) {
                // The last known location is fetched and handed to the handler variant numbered 0
                // only on success, so a null or failed lookup is not retried here.
                LocationServices.getFusedLocationProviderClient(this).lastLocation
                    .addOnSuccessListener { PermissionClickHandler(this, 0)(it) }
            }

            // When opened from the meter details screen, the activity simply finishes and returns
            // there instead of starting home.
            if (intent.hasExtra(
                    "From screen"
                ) && intent.getStringExtra("From screen") == "MeterDetailsFragment"
            )
                finish()
            else {
                Intent(
                    this, HomeActivity::class.java
                ).apply {
                    // CLEAR_TASK with NEW_TASK removes this screen and everything below it, so
                    // Back from home cannot return to the permission flow.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("action_from", "PermissionActivity")
                    // Only the presence of the "login" extra is checked, and it is forwarded as
                    // true whatever its original value.
                    if (getIntent().hasExtra("login")) putExtra(
                        "login", true
                    )
                    startActivity(this)
                }
            }
        } else {
            updatePermissionButtons()
        }
    }

    // Enables the button of every missing permission and greys out the granted ones
    fun updatePermissionButtons() {
        // Each check independently marks its button as required (enabled) or granted (disabled),
        // so the screen always reflects the current system state rather than past results.
        if (!PermissionUtils.isFineLocationGranted(this)) {
            Log.i("Permissions", "Location permission is not enabled")
            (binding as ActivityPermissionBinding).btnAllowLocation.setButtonRequired()
        } else (binding as ActivityPermissionBinding).btnAllowLocation.setButtonGranted()

        if (!PermissionUtils.isBackgroundLocationGranted(this)) {
            Log.i("Permissions", "Background Location permission is not enabled")
            (binding as ActivityPermissionBinding).btnAllowBackgroundLocation.setButtonRequired()
        } else (binding as ActivityPermissionBinding).btnAllowBackgroundLocation.setButtonGranted()

        if (!PermissionUtils.isNotificationAllowed(this)) {
            Log.i("Permissions", "Notifications permission is not enabled")
            (binding as ActivityPermissionBinding).btnAllowNotification.setButtonRequired()
        } else (binding as ActivityPermissionBinding).btnAllowNotification.setButtonGranted()

        if (!Settings.canDrawOverlays(this)) {
            Log.i("Permissions", "Overlays permission is not enabled")
            (binding as ActivityPermissionBinding).btnAllowOverlay.setButtonRequired()
        } else (binding as ActivityPermissionBinding).btnAllowOverlay.setButtonGranted()

        if (!isBatteryOptimizationIgnored(this)) {
            Log.i("Permissions", "Battery optimizations not ignored")
            (binding as ActivityPermissionBinding).btnBatteryOptimization.setButtonRequired()
        } else (binding as ActivityPermissionBinding).btnBatteryOptimization.setButtonGranted()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A cancelled request arrives with empty arrays; without this return, the grantResults[0]
        // reads below would throw.
        if (grantResults.isEmpty() || permissions.isEmpty()) {
            return // Ignore cancellations or empty arrays
        }

        /**
         * foreground location permission result.
         */
        if (requestCode == 101) {
            // The denial counter is read from preferences under the permission name itself and
            // stored incremented by one, for example 2 becomes 3.
            if (grantResults[0] == PERMISSION_DENIED) {
                permissionViewModel.setLocationAttempts(
                    permissionViewModel.appPrefs.prefs.getInt(
                        ACCESS_FINE_LOCATION, 0
                    ) + 1)
            }

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                (binding as ActivityPermissionBinding).btnAllowLocation.setButtonGranted()
            }
            // The stored flag is true only when access was granted, so a later denial overwrites
            // an earlier success.
            permissionViewModel.appPrefs.setBooleanPref(
                "Location permission issue",
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            )
        }

        /**
         * notification permission result.
         */
        if (requestCode == 103) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                (binding as ActivityPermissionBinding).btnAllowNotification.setButtonGranted()
            }
            permissionViewModel.appPrefs.setBooleanPref(
                "Notifications permission issue",
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            )
        }

        if (requestCode == 102) {
            // Only a request that included background location and came back fully denied opens
            // the explanatory dialog; any other outcome is recorded like the other permissions.
            if (permissions.any { it.contentEquals(ACCESS_BACKGROUND_LOCATION) } && grantResults.all { it == PERMISSION_DENIED }) {

                // Background location was denied, explain it in the permission dialog
                showGeneralPermissionDialog()


            } else {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    (binding as ActivityPermissionBinding).btnAllowBackgroundLocation.setButtonGranted()
                }
                permissionViewModel.appPrefs.setBooleanPref(
                    "Background Location permission issue",
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                )
            }
        }
    }

    // Asks for background location once, afterwards opens the app settings
    fun requestBackgroundLocationOrSettings() {
        // The flag lives in the view model, so it survives configuration changes but not a new
        // activity instance.
        if (!permissionViewModel.backgroundPermissionRequested) {
            // Below Android Q no request is made, yet the flag is still set, so the next call goes
            // straight to the settings page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ActivityCompat.requestPermissions(
                this, arrayOf(ACCESS_BACKGROUND_LOCATION),
                102
            )
            permissionViewModel.backgroundPermissionRequested = true
        } else {
            // The package URI makes the settings screen open on this app's own details page, where
            // background location can be allowed manually.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.fromParts("package", packageName, null)
            }
            startActivity(intent)
        }
    }

    /**
     * Assigned only by showGeneralPermissionDialog; onResume checks isInitialized before touching
     * it.
     */
    lateinit var generalPermissionDialog: PermissionDialogFragment

    /**
     * Clears any tick icon left by setButtonGranted and re-enables the button so the user can tap
     * it again.
     */
    fun Button.setButtonRequired() {
        this.apply {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            setBackgroundColor(ContextCompat.getColor(this@PermissionActivity, R.color.statusRed))
            setTextColor(ContextCompat.getColor(this@PermissionActivity, R.color.white))
            isEnabled = true
        }
    }

    fun Button.setButtonGranted() {
        this.apply {

            // Faded tick icon marks the permission as granted
            val icon = ContextCompat.getDrawable(this@PermissionActivity, R.drawable.ic_tick)
            // Alpha runs from 0 to 255, so 128 is roughly half opacity.
            icon?.alpha = 128 // 50% opacity

            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            setBackgroundColor(ContextCompat.getColor(this@PermissionActivity, R.color.purple))
            // The leading 80 in the ARGB string is the alpha byte, giving half-transparent text.
            setTextColor("#8005164D".toColorInt())
            // Disabling the button stops a granted permission from being requested again until a
            // check marks it required.
            isEnabled = false
        }
    }

    fun showGeneralPermissionDialog() {
        // Each call creates a new fragment and replaces the field, so onResume only ever sees the
        // most recently shown dialog.
        generalPermissionDialog = PermissionDialogFragment().apply {
            arguments = bundleOf("permission_type" to 2)
        }
        // Accepting the dialog goes through requestBackgroundLocationOrSettings, so the second
        // acceptance lands on the settings page.
        generalPermissionDialog.listener =
            PermissionDialogFragment.PermissionDialogCallback { requestBackgroundLocationOrSettings() }
        generalPermissionDialog.show(supportFragmentManager, "GeneralPermissionDialog")
    }

    /**
     * Applies the same five conditions that onResume uses to decide whether to leave the screen.
     */
    fun checkAllPermissionsGranted() = PermissionUtils.isFineLocationGranted(this) && PermissionUtils.isBackgroundLocationGranted(this) && PermissionUtils.isNotificationAllowed(this) &&
            Settings.canDrawOverlays(this) && isBatteryOptimizationIgnored(this)

    // Asks for the first permission still missing, battery exemption first
    fun promptMissingDevicePermissions() {
        // Only the first missing item is prompted per call; performClick routes through the same
        // listeners a real tap would, and nothing happens when all are granted.
        when {
            !isBatteryOptimizationIgnored(this) -> startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName"))
            )
            !PermissionUtils.isFineLocationGranted(this) -> binding.btnAllowLocation.performClick()
            !PermissionUtils.isBackgroundLocationGranted(this) -> binding.btnAllowBackgroundLocation.performClick()
            !PermissionUtils.isNotificationAllowed(this) -> binding.btnAllowNotification.performClick()
            !Settings.canDrawOverlays(this) -> binding.btnAllowOverlay.performClick()
        }
    }

    companion object {
        /**
         * Kept in the companion object so callers without an instance of this activity can run the
         * same check.
         */
        fun isBatteryOptimizationIgnored(context: Context): Boolean {
            val packageName = context.packageName
            val powerManager = context.getSystemService<PowerManager>()
            // The non-null assertion throws if the power service is unavailable.
            return powerManager!!.isIgnoringBatteryOptimizations(packageName)
        }
    }

}
