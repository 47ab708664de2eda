package app.home

import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.evsatix.driver.presentation.ui.home.PermissionActivity
import app.audio.PermissionSettingsOpener
import app.base.BaseActivity
import app.ui.dialog.PermissionDialogFragment

/**
 * Callback whose behaviour depends on actionType. 0 saves a Location, 1 handles fine location, 2
 * handles background location, 3 shows a dialog, and any other value handles notifications. An arg
 * of the wrong type throws ClassCastException.
 */
class PermissionClickHandler(
    private val activity: PermissionActivity,
    private val actionType: Int
): (Any?) -> Unit {
    override operator fun invoke(arg: Any?) {
        when (actionType) {
            0 -> {
                // A null location is accepted, and nothing is saved.
                val location = arg as Location?
                Log.i("PermissionActivity", "saveLastLocation: fetched last location ${location}")
                location?.let {
                    activity.permissionViewModel.appPrefs.saveLastKnownLocation(it)
                }
            }
            1 -> {
                // The cast only checks the type; the view itself is not used.
                arg as View
                // Check current state of the location permission
                val storedState =
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED) {
                        100 // Special state, permission is already granted
                    } else {
                        // Retrieve how many times location permission has been requested
                        val permissionPrefs = activity.permissionViewModel.appPrefs
                        val preferences = permissionPrefs.sharedPreferences
                        // The request count is stored under the permission name as key, defaulting
                        // to 0.
                        val requestCount = preferences.getInt(ACCESS_FINE_LOCATION, 0)

                        // Never requested before and no rationale to show
                        val hasRequestBeenDenied =
                                   requestCount == 0 &&
                                   !ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION)

                        // 0 and 1 lead to a permission request, 2 to the settings dialog, 100 to a
                        // button refresh.
                        when {
                            hasRequestBeenDenied -> {
                                activity.permissionViewModel.setPermissionState(0)
                                0 // Permission still pending
                            }
                            requestCount == 1 -> {
                                // First denial
                                activity.permissionViewModel.setPermissionState(2)
                                1
                            }
                            // No request is made here; the dialog's listener opens settings
                            // instead.
                            requestCount >= 2 -> {
                                // Permanently denied
                                2
                            }
                            else -> {
                                // Reached with a count of 0 while a rationale is showing, or with
                                // a negative count, and leads to a new request.
                                0
                            }
                        }
                    }

                when (storedState) {

                    0 -> {
                        // Request code 101 identifies this request in the permission result
                        // callback.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(ACCESS_FINE_LOCATION),
                            101
                        )
                    }

                    2 -> {
                        // Permission permanently denied, show the general permission dialog
                        activity.generalPermissionDialog = PermissionDialogFragment().apply {
                            arguments = Bundle().apply {
                                putInt("permission_type", 5)
                            }
                        }
                        activity.generalPermissionDialog?.listener =
                            PermissionSettingsOpener(activity)
                        activity.generalPermissionDialog?.show(
                            activity.supportFragmentManager,
                            "GeneralPermissionDialog"
                        )
                    }

                    1 -> {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(ACCESS_FINE_LOCATION),
                            101
                        )
                    }

                    100 -> {
                        activity.updatePermissionButtons()
                    }
                }
            }

            // Background location is only pursued once fine location is granted. It is requested
            // directly when no rationale shows and it was not requested before; otherwise the
            // dialog is shown.
            2 -> {
                arg as View
                // Check if the user has enabled location permission
                if (ContextCompat.checkSelfPermission(
                        activity,
                        ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) && !activity.permissionViewModel.backgroundPermissionRequested) {

                        // Request directly if it hasn't been denied before
                        activity.requestBackgroundLocationOrSettings()
                    } else {
                        // Background location permission requested before, show the dialog to direct user to settings
                        activity.showGeneralPermissionDialog()
                    }
                } else {
                    BaseActivity.showError(
                        activity,
                        activity.getString(com.evsatix.driver.R.string.location_permission_is_needed),
                        activity.binding.tvPermissionTitle
                    )
                }
            }

            3 -> {
                arg as View
                // Show the dialog
                activity.generalPermissionDialog = PermissionDialogFragment().apply {
                    arguments = Bundle().apply {
                        putInt("permission_type", 1)
                    }
                }
                activity.generalPermissionDialog?.show(
                    activity.supportFragmentManager,
                    "GeneralPermissionDialog"
                )
            }

            else -> {
                // Below Tiramisu the button is marked granted without a check. A runtime request is
                // made only from API 33, with request code 103.
                arg as View
                // Check if the Android version is Tiramisu and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Check if the permission is already granted
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        with(activity) { binding.btnAllowNotification.setButtonGranted() }
                    } else {
                        // Check if the Android version is Tiramisu (API level 33) and above
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Request the permission from the user
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                103
                            )
                        }
                    }
                } else {
                    // For Android versions below Tiramisu, directly set the UI as granted
                    with(activity) { binding.btnAllowNotification.setButtonGranted() }
                }
            }
        }
    }
}
