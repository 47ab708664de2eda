/*
 * Handles the home screen's callbacks through one function object, whose integer action is fixed
 * at construction and picks the branch each invoke runs. Actions 0 and 1 receive Resource results
 * of the online-status and logout requests. They drive the loading dialog, error messages, session
 * prefs and location tracking on HomeActivity. Action 3 and the fallback branch read obj as a
 * String that names a drawer item or a permission or setting issue. The other actions ignore obj
 * and open a screen or sheet, or post an event. Each instance keeps only the activity and its
 * action, and all state it reads or changes lives on the activity and its view models.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import analytics.Analytics
import app.location.CallbackAction
import app.ui.events.DialogClickListener
import com.google.android.gms.location.FusedLocationProviderClient
import app.util.ResourceUtils
import com.google.gson.Gson
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.response.OnlineStatusResponse
import com.evsatix.driver.data.model.response.VehicleData
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.ActivityHomeBinding
import com.evsatix.driver.presentation.ui.drawer.PastJourneyActivity
import com.evsatix.driver.presentation.ui.drawer.PerformanceActivity
import com.evsatix.driver.presentation.ui.drawer.RatingActivity
import com.evsatix.driver.presentation.ui.drawer.SupportActivity
import com.evsatix.driver.presentation.ui.earnings.EarningsDetailsActivity
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity
import com.evsatix.driver.presentation.ui.profile.DriverProfileActivity
import com.evsatix.driver.presentation.ui.settings.SettingsActivity
import org.json.JSONObject
import app.base.BaseActivity

/**
 * Implementing Function1 lets an instance be passed wherever an (Any?) -> Unit lambda is expected.
 * The type of obj depends on action, so a wrong type fails at that branch's cast; for action 3 a
 * null also fails, because the cast there is non-nullable.
 */
class HomeClickListener(activity: HomeActivity, i: Int) :
    Function1<Any?, Unit> {
    private val activity: HomeActivity
    /**
     * Branch selector: 0 is the status result, 1 the logout result, 2 to 9 a single screen or
     * event, and any other value treats obj as an issue name.
     */
    private val action: Int

    init {
        this.action = i
        this.activity = activity
    }

    override fun invoke(obj: Any?) {
        when (action) {
            // Result of the online/offline status update
            0 -> {
                // A null obj, or a Resource subtype not matched below, falls to the else branch,
                // which only hides the loading dialog.
                val resource = obj as Resource<*>?
                when (resource) {
                    is Resource.Success<*> -> {
                        activity.loadingDialog.hide()
                        // A null payload skips both the vehicle save and the online update, so the
                        // session flag and UI stay as they were.
                        val htmlResponse = resource.data as OnlineStatusResponse?
                        if (htmlResponse != null) {
                            // The activity's chosen vehicle is saved twice: its id alone under
                            // selected_vehicle_id, and a JSON VehicleData under selected_vehicle.
                            // With no vehicle, both keys keep their old values.
                            val vehicle = activity.vehicle
                            if (vehicle != null) {
                                val str = vehicle.vehicleId
                                if (str != null) {
                                    activity.homeViewModel.session.setStringPref(
                                        "selected_vehicle_id",
                                        str
                                    )
                                }
                                // Registration and number are joined with no separator, so "KA01"
                                // and "1234" become "KA011234". The fourth and fifth arguments are
                                // always 0 and an empty string.
                                val createVehicleDataFromVehicle =
                                    VehicleData(
                                        vehicle.modelName,
                                        vehicle.color,
                                        "${vehicle.registration}${vehicle.number}", 0,
                                         "",
                                        vehicle.refVehicleCategoryId, vehicle.vehicleId
                                    )
                                activity.homeViewModel.session.setStringPref(
                                    "selected_vehicle",
                                    Gson().toJson(
                                        createVehicleDataFromVehicle
                                    )
                                )
                            }
                            // The stored online flag comes from the activity's own isOnline, not
                            // from the response, so the activity has to set it before the request
                            // succeeds.
                            val isOnline = activity.isOnline
                            activity.homeViewModel.session.setOnline(isOnline)
                            activity.updateOnlineOfflineUi()
                            // Going online starts tracking with false, then removes updates for
                            // the activity's locationCallback from the fused client when both
                            // exist. Going offline runs neither step.
                            if (activity.isOnline) {
                                activity.startLocationTracking(false)
                                val locationCallback = activity.locationCallback
                                if (locationCallback != null) {
                                    val fusedLocationProviderClient: FusedLocationProviderClient? =
                                        activity.fusedLocationClient
                                    fusedLocationProviderClient?.removeLocationUpdates(
                                        locationCallback
                                    )
                                }
                            }
                        }
                    }

                    is Resource.Error<*> -> {
                        activity.loadingDialog.hide()
                        // Both checks are case-sensitive. The first phrase contains the second, so
                        // any message containing "Update your driving license" takes this branch.
                        // It shows the two string resources anchored on the online/offline frame,
                        // then returns before the generic error below.
                        if (resource.error.contains(
                                "Update your driving license to go online",
                                false
                            ) || resource.error.contains(
                                "Update your driving license",false)
                        ) {
                            BaseActivity.showError(
                                activity,
                                activity.getString(2131886650),
                                activity.mainContentBinding.flOnlineOffline,
                                activity.getString(2131886224)
                            )
                            return
                        }
                        BaseActivity.showError(activity, resource.error, activity.mainContentBinding.flOnlineOffline)
                    }

                    // The dialog appears only for a foreground request. When either
                    // isBackgroundUpdate or isSilentUpdate is set on the application, loading
                    // stays invisible.
                    Resource.Loading -> {
                        if (!ZedDriverApplication.isBackgroundUpdate)  {
                            if(!ZedDriverApplication.isSilentUpdate) {
                                activity.loadingDialog.show()
                            }
                        }
                    }

                    else -> {
                        activity.loadingDialog.hide()
                    }
                }
            }

            // Result of the logout request
            1 -> {
                // Same Resource handling as action 0, except that a null or unmatched result does
                // nothing, so the loading dialog keeps its current state.
                val resource2 = obj as Resource<*>?
                when (resource2) {
                    is Resource.Success<*> -> {
                        // On success the logout is logged with the analytics singleton, and with
                        // cleverTap when that is non-null. Location is then stopped and a "logout"
                        // broadcast carrying flag=HomeActivity is sent.
                        Analytics.getInstance()
                            .logEvent("logout", null as JSONObject?)
                        ResourceUtils.cleverTap?.pushEvent("logout")
                        activity.loadingDialog.hide()
                        activity.stopLocationService()
                        activity.sendBroadcast(Intent("logout").putExtra("flag", "HomeActivity"))
                    }

                    is Resource.Error<*> -> {
                        activity.loadingDialog.hide()
                        // The confirmation dialog built in action 3 is dismissed only if it exists
                        // and is still showing, and then the error is displayed.
                        if (activity.logoutDialog != null && activity.logoutDialog!!.isShowing) {
                            activity.logoutDialog!!.dismiss()
                        }
                        BaseActivity.showError(
                            activity,
                            resource2.error,
                            activity.mainContentBinding.flOnlineOffline
                        )
                    }

                    Resource.Loading -> {
                        activity.loadingDialog.show()
                    }

                    else -> {}
                }
            }

            // The profile action closes the drawer before opening the screen, while actions 4 to 9
            // leave the drawer as it is.
            2 -> {
                activity.closeDrawer()
                activity.startActivity(Intent(activity, DriverProfileActivity::class.java))
            }

            // Drawer menu item selected
            3 -> {
                // obj is compared with localized string resources, so matching follows the current
                // locale. An unmatched title only closes the drawer.
                val str2 = obj as String
                // Built lazily, so CallbackAction runs only when the incentives item is chosen.
                // Its value must be an Intent, or the cast further down throws.
                val lazy = lazy(CallbackAction(activity, str2, 1))
                if (str2 == activity.getString(R.string.journeys)) {
                    activity.startActivity(Intent(activity, PastJourneyActivity::class.java))
                } else if (str2 == activity.getString(R.string.ratings)) {
                    activity.startActivity(Intent(activity, RatingActivity::class.java))
                } else if (str2 == activity.getString(R.string.earnings)) {
                    activity.startActivity(Intent(activity, EarningsDetailsActivity::class.java))
                } else if (str2 == activity.getString(R.string.settings)) {
                    activity.startActivity(Intent(activity, SettingsActivity::class.java))
                } else if (str2 == activity.getString(R.string.rate_us)) {
                    // The market scheme needs an installed app that handles it. Without one,
                    // ActivityNotFoundException is thrown and the same listing opens through the
                    // web URL instead; a failure there is not caught.
                    try {
                        activity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.evsatix.driver")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        activity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=com.evsatix.driver")
                            )
                        )
                    }
                } else if (str2 == activity.getString(R.string.support)) {
                    activity.startActivity(Intent(activity, SupportActivity::class.java))
                } else if (str2 == activity.getString(R.string.logout)) {
                    // Logout is refused while the journey status is 2
                    val s = activity.homeViewModel.session.getJourneyStatus()
                    if (s == 2) {
                        // The refusal is shown on the drawer layout, which requires
                        // activity.binding to be an ActivityHomeBinding for the cast to succeed.
                        BaseActivity.showError(
                            activity,
                            activity.getString(R.string.logout_not_allowed),
                            (activity.binding as ActivityHomeBinding).drawerLayout
                        )
                    } else {
                        // The positive button hands off to DialogClickListener with 3, and the
                        // negative one only dismisses. The dialog is stored on the activity so
                        // that the logout error path can dismiss it.
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(activity.getString(R.string.are_you_sure))
                        builder.setMessage(activity.getString(R.string.want_to_logout))
                        builder.setPositiveButton(
                            activity.getString(R.string.yes),
                            DialogClickListener(activity, 3)
                        )
                        builder.setNegativeButton(
                            activity.getString(R.string.no),
                            { dialog, _ -> dialog.dismiss() }
                        )
                        activity.logoutDialog = builder.create()
                        activity.logoutDialog!!.show()
                    }
                } else if (str2 == activity.getString(R.string.performance)) {
                    activity.startActivity(Intent(activity, PerformanceActivity::class.java))
                } else if (str2 == activity.getString(R.string.incentives)) {
                    activity.startActivity(lazy.value as Intent)
                }
                // The status is read a second time so that a refused logout returns before
                // closeDrawer and the drawer stays open. Every other item, matched or not, closes
                // the drawer.
                if (obj == activity.getString(R.string.logout)) {
                    val s2 = activity.homeViewModel.session.getJourneyStatus()

                    if (s2 == 2) {
                        return
                    }
                }
                activity.closeDrawer()
            }

            4 -> {
                activity.startActivity(Intent(activity, EarningsDetailsActivity::class.java))
            }

            5 -> {
                activity.startActivity(Intent(activity, RatingActivity::class.java))
            }

            6 -> {
                // A missing ref_driver_id is logged as an empty string rather than left out. The
                // event is logged before the sheet is shown.
                val h = activity.rideViewModel.sessionPrefs.getStringOrDefault("ref_driver_id", "")
                val jSONObject = JSONObject()
                jSONObject.put("ref_driver_id", h)
                Analytics.getInstance()
                    .logEvent("refer_earn_clicked", jSONObject)
                ReferQrCodeSheet().show(
                    activity.supportFragmentManager,
                    "ReferQrCodeBottomSheetFragment"
                )
            }

            7 -> {
                activity.showAppTourGuide("manual")
            }

            8 -> {
                // The new screen slides in from the right and receives the selected journey id as
                // refJourneyId. Launching through locationResultLauncher delivers its result to
                // the activity's registered callback.
                val makeCustomAnimation: ActivityOptionsCompat =
                    ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.enter_from_right, R.anim.exit_to_left)
                val intent = Intent(activity, UpcomingJourneyDetailsActivity::class.java)
                intent.putExtra("refJourneyId", activity.rideViewModel.getSelectedJourneyId())
                activity.locationResultLauncher.launch(intent, makeCustomAnimation)
            }

            9 -> {
                // postValue may be called from any thread and delivers true to observers on the
                // main thread. Several posts made before delivery collapse into one.
                activity.rideViewModel.clickEvent.postValue(true)
            }

            // Permission or setting issue chosen by the driver
            else -> {
                // An unrecognised or null issue name returns without doing anything.
                when (obj as String?) {
                    "Location permission issue" -> {
                        activity.startLocationTracking(true)
                    }

                    "Notifications permission issue" -> {
                        // Request code 103 identifies this request when its result reaches the
                        // activity's permission callback.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf("android.permission.POST_NOTIFICATIONS"),
                            103
                        )
                    }

                    "Background Location permission issue" -> {
                        // A checkSelfPermission result of 0 means granted. When the permission is
                        // already granted, or a rationale should be shown, the activity's general
                        // dialog is used instead of asking directly.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                "android.permission.ACCESS_BACKGROUND_LOCATION"
                            ) || ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.ACCESS_BACKGROUND_LOCATION"
                            ) == 0
                        ) {
                            activity.showGeneralPermissionDialog()
                        } else {
                            activity.requestBackgroundLocation()
                        }
                    }

                    "Battery Optimisation issue" -> {
                        // The !! throws if PowerManager is unavailable. The system request screen
                        // opens only while the app is still subject to battery optimisation, so an
                        // exempt app sees nothing.
                        val packageName = activity.packageName
                        val powerManager = ContextCompat.getSystemService(
                            activity,
                            PowerManager::class.java
                        )!!
                        if (!powerManager.isIgnoringBatteryOptimizations(
                                packageName
                            )
                        ) {
                            Log.i("HomeActivity", "requestIgnoreBatteryOptimizations")
                            activity.startActivity(
                                Intent(
                                    "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                                    Uri.parse("package:" + activity.packageName)
                                )
                            )
                        }
                    }

                    "Overlay Location permission issue" -> {
                        // Launched through settingsResultLauncher with no animation options, so
                        // the activity gets a result when the driver returns from the overlay
                        // settings screen.
                        activity.settingsResultLauncher.launch(
                            Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + activity.packageName)
                            ), null as ActivityOptionsCompat?
                        )
                    }

                    else -> return
                }
            }
        }
    }
}
