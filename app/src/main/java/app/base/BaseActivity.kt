/*
 * Provides the common base for the app's screens: it inflates a view binding, styles the system
 * bars, and then hands control to the subclass through onInitialize. While started, it listens for
 * GPS changes and journey cancellations through two ActivityEventReceiver instances. While
 * resumed, it keeps the screen on, records itself in currentActivity, and shows blocking GPS and
 * VPN dialogs. Version data arrives from AppUpdateViewModel through LiveData observers and is kept
 * in latestVersion and versionCheckEnabled. isNewerVersion compares it with the installed
 * versionName, both when the data arrives and on every resume, so a forced update dialog returns
 * when the user comes back.
 */
package app.base

import app.util.ResourceUtils
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import app.audio.AlertType
import app.audio.DeferredTask
import app.audio.PlayServicesChecker
import app.audio.RemoteLogger
import app.di.AppViewModelFactory
import app.dialog.ConfirmDialog
import app.ui.dialog.AlertPresenter
import app.ui.dialog.UpdateDialogFragment
import app.ui.events.ActionDispatcher
import app.util.TaggedHandler
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.UpdateState
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.presentation.ui.onboarding.LoginActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.json.JSONObject
import screens.ScreenRegistry

/**
 * Subclasses supply the binding inflater and onInitialize, while onStart and onStop are final so
 * receiver setup stays in this class.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    companion object {
        /**
         * This is set in onResume and cleared in onPause, and the receiver uses it to find the
         * screen currently in front.
         */
        var currentActivity: BaseActivity<*>? = null
            private set
        fun showError(
            context: BaseActivity<*>,
            title: String,
            anchor: View,
            message: String = ""
        ) {
            context.showAlert(title, anchor, AlertType.ERROR, message)
        }
        /**
         * Compares dotted versions segment by segment as integers, using each segment's leading
         * digits (0 when there are none) and padding the shorter list with zeros. Example: 2.10.1
         * against 2.9 gives [2,10,1] and [2,9], and at index 1, 10 > 9, so the result is true.
         * Equal lists such as 1.2.0 and 1.2 return false. Against Unknown, which parses to [0],
         * any version with a non-zero segment counts as newer.
         */
        fun isNewerVersion(latest: String, current: String): Boolean {
            val a = latest.split(".").map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
            val b = current.split(".").map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrElse(i) { 0 }
                val y = b.getOrElse(i) { 0 }
                if (x != y) return x > y
            }
            return false
        }
    }

    /**
     * The JvmName moves the property getter off getBinding so it does not clash on the JVM with
     * the explicit getBinding function; viewModel and getViewModel use the same arrangement.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: VB
        private set
    open fun closeActivity() {}

    fun getBinding(): VB {
        return binding
    }

    /**
     * This is called once in onCreate, and its result becomes both the content view and binding.
     */
    abstract fun createBindingInflater(): (LayoutInflater) -> VB
    abstract fun onInitialize(savedInstanceState: Bundle?)

    private lateinit var gpsReceiver: ActivityEventReceiver
    private lateinit var notificationReceiver: ActivityEventReceiver

    private lateinit var updateDialog: UpdateDialogFragment
    private lateinit var helper: PlayServicesChecker

    /**
     * latestVersion and versionCheckEnabled are filled by the updateCheck observer and read again
     * in onResume.
     */
    var latestVersion: String? = null
    var versionCheckEnabled = false
    lateinit var versionName: String

    /**
     * The dialog is created once and reused: checkGpsEnabled shows or dismisses it, and onDestroy
     * dismisses it if it is still showing.
     */
    private var gpsDisabledDialog: AlertDialog? = null
    val gpsDialog: AlertDialog? get() = gpsDisabledDialog
    var vpnDialog: AlertDialog? = null
    var cancelledDialog: ConfirmDialog? = null
    private var popupHolder: AlertPresenter? = null

    @get:JvmName("viewModelValue")
    val viewModel: AppUpdateViewModel by viewModels()

    /** Play in-app updates for this app. */
    val inAppUpdater: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * Makes the viewModels() delegate above build AppUpdateViewModel through AppViewModelFactory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory.from(this)

    fun getViewModel(): AppUpdateViewModel = viewModel

    /**
     * This checker is created on first use and is a separate instance from helper, which onCreate
     * builds.
     */
    private val lazyHelper: Lazy<PlayServicesChecker> = lazy {
        PlayServicesChecker(this)
    }
    val playServicesChecker: PlayServicesChecker get() = lazyHelper.value

    /** Whether the content is padded clear of the system bars (API 35 and up). */
    var applyWindowInsets = true
    var isFirstLaunch = true

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val rootView = binding.root

            // A back press is swallowed while isFirstLaunch is set or while the root view is
            // detached or not visible. The first such press also clears the flag, so the next
            // visible press can finish the activity.
            if (isFirstLaunch || rootView.windowToken == null || rootView.visibility != View.VISIBLE) {
                isFirstLaunch = false
                return
            }

            // The activity finishes only when the checker returns false; when it returns true, the
            // press does nothing.
            if (!lazyHelper.value.checkK30Devices()) {
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before the system bar code below and before onInitialize, since
        // both read it, and reading the lateinit property earlier throws.
        val inflateFunction = createBindingInflater()
        val binding = inflateFunction(layoutInflater)
        setContentView(binding.root)
        this.binding = binding

        // Both page_view events fire only when the class simple name is a key in screenTitles, and
        // they send the mapped title as the screen property.
        when (val activityName = javaClass.simpleName) {
            in ScreenRegistry.screenTitles -> {
                val props = JSONObject().apply {
                    put("screen", ScreenRegistry.screenTitles[activityName])
                }
                Analytics.getInstance().trackEvent("page_view", props)
            }
        }
        when (val activityName = javaClass.simpleName) {
            in ScreenRegistry.screenTitles.keys -> {
                ResourceUtils.cleverTap?.pushEvent(
                    "page_view",
                    hashMapOf<String, Any>(Pair("screen", ScreenRegistry.screenTitles[activityName].toString()))
                )
            }
        }

        // Dark status bar icons on a light status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and up use the insets controller, while older versions set the light status
            // bar flag directly on the root view.
            window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, true)
                val windowInsetsController =
                    WindowInsetsControllerCompat(window, getBinding().root)
                windowInsetsController.isAppearanceLightStatusBars = true
            }

        } else {
            var flag = getBinding().root.systemUiVisibility
            flag = flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            getBinding().root.systemUiVisibility = flag
        }

        // applyWindowInsets is read here, before onInitialize runs, so a subclass must change it
        // before onCreate for the change to have any effect.
        if (Build.VERSION.SDK_INT >= 35 && applyWindowInsets) {
            // Pad the content so it stays clear of the system bars
            window.decorView.setOnApplyWindowInsetsListener(SystemBarsPaddingListener())
        }

        helper = PlayServicesChecker(this)

        onBackPressedDispatcher.addCallback(this, backCallback)

        // versionName must be set before any version comparison, and a missing package leaves it
        // as Unknown.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            versionName = "Unknown"
            e.printStackTrace()
        }

        // This runs after binding, bars and versionName are ready but before the observers below
        // are registered.
        onInitialize(savedInstanceState)

        window.navigationBarColor = ContextCompat.getColor(this, R.color.bt_nav_color)

        // Apply custom color to the navigation bar icons (symbols)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightNavigationBars = true  // light = dark icons
        }

        viewModel.versionData.observe(this) { ActionDispatcher(this, 17).invoke(it) }
        viewModel.serverTimeData.observe(this) { ActionDispatcher(viewModel, 18).invoke(it) }

        // UpdateAvailable shows the dialog with its own force flag, errors go to the remote log,
        // and other states are ignored.
        viewModel.updateStatus.observe(this) {
            when (it) {
                is UpdateState.UpdateAvailable -> {
                    showUpdateDialog(it.forceUpdate)
                }
                is UpdateState.UpdateError -> RemoteLogger.logError(
                    "BaseActivity",
                    "App Update Error",
                    Throwable(Exception(it.error))
                )
                else -> {}
            }
        }

        // The values are also stored so that onResume can repeat the check, and a newer latest
        // version always opens a forced dialog here.
        viewModel.updateCheck.observe(this) { data ->
            RemoteLogger.logInfo(
                "BaseActivity",
                "app.fetchDataFromFireBase is running",
                data.toString()
            )
            val (enableVersionCheck, latestVersion) = data

            versionCheckEnabled = enableVersionCheck
            this.latestVersion = latestVersion

            if (enableVersionCheck && !latestVersion.isNullOrEmpty()) {
                if (isNewerVersion(latestVersion, versionName)) {
                    showUpdateDialog(true)
                }
            }
        }

        // A null update message falls back to the default store text.
        viewModel.updateDialogData.observe(this) {
            RemoteLogger.logInfo("BaseActivity", "app.fetchDataFromFireBase is running", "")
            val (enableVersionCheck, latestVersion, updateMessage) = it

            if (enableVersionCheck) {
                val updateTitle = getString(R.string.update_title)
                val updateBody = updateMessage ?: getString(R.string.playstore_update_message)

                showPlayStoreUpdateDialog(this, updateTitle, updateBody)
            }
        }
    }

    /**
     * Dismisses any dialogs still showing and resets the matching application flags that
     * checkGpsEnabled and onResume had set.
     */
    override fun onDestroy() {
        super.onDestroy()
        popupHolder?.popupWindow?.dismiss()
        if (gpsDisabledDialog != null && gpsDisabledDialog!!.isShowing) {
            gpsDisabledDialog!!.dismiss()
            ZedDriverApplication.isCheckInternetConnection = false
        }
        if (vpnDialog != null && vpnDialog!!.isShowing) {
            vpnDialog!!.dismiss()
            ZedDriverApplication.isVpnNetwork = false
        }
        backCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The field is cleared only when it still points here, so a pause never erases another
        // activity's entry.
        if (currentActivity == this) {
            currentActivity = null
        }

    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        currentActivity = this

        checkGpsEnabled()
        val connectivityManager = getSystemService(
            ConnectivityManager::class.java
        ) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // Null capabilities, as when there is no active network, count as no VPN.
        val isUsingVpn = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

        if (isUsingVpn) {
            // The dialog is built once, reused and not cancellable, so it stays until a later
            // resume finds no VPN or the activity is destroyed.
            if (vpnDialog == null || !vpnDialog!!.isShowing) {
                RemoteLogger.logInfo("BaseActivity", "Showing VPN Dialog", "")
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.vpn_detected))
                builder.setMessage(getString(R.string.vpn_detected_message))

                if (vpnDialog == null) {
                    vpnDialog = builder.create()
                }
                vpnDialog!!.setCancelable(false)
                vpnDialog!!.show()
            }
            // The flag is set and onVpnDetected is called on every resume while a VPN is active,
            // even when the dialog was already showing.
            ZedDriverApplication.isVpnNetwork = true
            onVpnDetected()
        } else {
            if (vpnDialog != null && vpnDialog!!.isShowing) {
                vpnDialog!!.dismiss()
                ZedDriverApplication.isVpnNetwork = false
            }
        }
        // Skipped while the update dialog is visible. Otherwise versionName is reread and compared
        // with the latest version from the last updateCheck, so a pending forced update reappears
        // on return.
        if (!::updateDialog.isInitialized || !updateDialog.isVisible) {
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                versionName = packageInfo.versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                versionName = "Unknown"
                e.printStackTrace()
            }

            val currentVersion = versionName
            val latestVersion = latestVersion

            if (latestVersion != null && versionCheckEnabled) {
                if (isNewerVersion(latestVersion, currentVersion)) {
                    showUpdateDialog(true)
                }
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        // session must not be null here, or the non-null assertion throws.
        val preferences = viewModel.session!!.prefs
        if (preferences.getBoolean("is_logged_in", false)) {
            // Sync the server time when it was never synced or the last sync is over an hour old
            if (preferences.getLong("last_server_time_sync_time", 0L) == 0L ||
                System.currentTimeMillis() - preferences.getLong("elapsed_real_time_offset", 0L) -
                preferences.getLong("last_server_time_sync_time", 0L) > 3600000L
            ) {
                viewModel.syncServerTime()
            }
        }
        // Remote config is fetched only while the driver is not marked as occupied.
        if (!preferences.getBoolean("driver_occupied", false)) {
            viewModel.fetchDataFromFireBase()
        } else {
            Log.d("BaseActivity", "Driver has a trip")
        }

        // New receivers are created on each start, and onStop unregisters them.
        val gpsIntentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        gpsReceiver = ActivityEventReceiver(this, 0)

        val journeyCancelFilter = IntentFilter("journeyCancelled")
        notificationReceiver = ActivityEventReceiver(this, 1)
        // The GPS receiver is exported so it can receive the system's provider broadcast; the
        // journey receiver is not exported, so only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gpsReceiver, gpsIntentFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(gpsReceiver, gpsIntentFilter)
        }
        ContextCompat.registerReceiver(
            this,
            notificationReceiver,
            journeyCancelFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    final override fun onStop() {
        super.onStop()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is logged here instead of crashing.
        try {
            unregisterReceiver(gpsReceiver)
            unregisterReceiver(notificationReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e("BaseActivity", "onStop: Receiver not registered - ${e.message}", e)
        } catch (e: Exception) {
            Log.e("BaseActivity", "onStop: Error during receiver unregister - ${e.message}", e)
        }
    }

    open fun onVpnDetected() {}

    open fun onLocationStateChanged(isEnabled: Boolean) {

    }

    open fun onJourneyCancelled() {}

    @Suppress("DEPRECATION")
    fun checkGpsEnabled() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isEnabled && this !is LoginActivity) {
            RemoteLogger.logError("LocationError", "GPS not enabled", null)
            // The dialog is built once, reused and not cancellable, so it stays until GPS returns
            // or the activity is destroyed.
            if (gpsDisabledDialog == null || !gpsDisabledDialog!!.isShowing) {
                RemoteLogger.logInfo("BaseActivity", "Showing GPS Dialog", "")
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.gps_dialog_title))
                builder.setMessage(getString(R.string.gps_lost_title))
                if (gpsDisabledDialog == null) {
                    gpsDisabledDialog = builder.create()
                }
                gpsDisabledDialog!!.setCancelable(false)
                gpsDisabledDialog!!.show()
            }
            ZedDriverApplication.isCheckInternetConnection = true
            onLocationStateChanged(false)

        } else {
            onLocationStateChanged(true)

            if (gpsDisabledDialog != null && gpsDisabledDialog!!.isShowing) {
                gpsDisabledDialog!!.dismiss()
                ZedDriverApplication.isCheckInternetConnection = false
            }
        }
    }

    fun showAlert(
        title: String,
        anchor: View,
        alertType: AlertType,
        message: String
    ) {
        // The alert is posted to the root view, so it runs later on the main thread rather than
        // inside the caller.
        binding.root.post(DeferredTask(alertType, title, message, anchor, 0))
    }

    fun showUpdateDialog(isForced: Boolean) {
        RemoteLogger.logInfo("BaseActivity", "showUpdateDialog: isForced $isForced", "")
        // The force flag is set when the dialog is created, and a forced call replaces a
        // non-forced dialog.
        if (!::updateDialog.isInitialized ||
            (isForced && updateDialog.arguments?.getBoolean("is_force_update") != true)
        ) {
            // An added dialog is dismissed before it is replaced. Example: if a non-forced dialog
            // is showing and a forced call arrives, it is dismissed and a forced one is created;
            // the reverse case keeps the forced dialog.
            if (::updateDialog.isInitialized && updateDialog.isAdded) {
                updateDialog.dismissAllowingStateLoss()
            }
            updateDialog = UpdateDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_force_update", isForced)
                }
            }
        }
        // Nothing is shown while the current dialog is already added, so repeated calls do not
        // stack dialogs; activityRef is set right after each show.
        if (!updateDialog.isAdded && !updateDialog.isVisible) {
            updateDialog.show(supportFragmentManager, "UpdateDialog")
            updateDialog.activityRef = TaggedHandler(this, 23)
        }
    }

    /** Offers the store's update with [title] and [message]; "Update" opens the store listing. */
    fun showPlayStoreUpdateDialog(activity: BaseActivity<*>, title: String, message: String) {
        // The store link uses this activity's packageName, not that of the activity argument, and
        // Later only closes the dialog.
        MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.update) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
            .setNegativeButton(R.string.later, null)
            .show()
    }
}
