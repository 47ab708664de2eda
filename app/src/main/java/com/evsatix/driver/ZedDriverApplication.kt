/*
 * Sets up process-wide services when the app starts, and reacts as the whole app moves between
 * foreground and background. onCreate checks the active network and Play Services before
 * initializing Firebase and starting Remote Config, whose APP_CONFIG JSON is parsed into
 * remoteAppConfigMap on the first fetch and on each live update. It then creates the analytics
 * client, registers one default monitoring core, builds the cloud logger used by RemoteLogger,
 * creates notification channels and listens for "logout" broadcasts. The companion object holds
 * mutable UI and journey flags shared across the app, plus handleLogout. onStart and onStop,
 * driven by the process lifecycle, stop or start the floating widget service for an online driver.
 */
package com.evsatix.driver

import app.util.ResourceUtils
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.ForegroundCallbacks
import analytics.TrackerLogLevel
import android.app.Activity
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import app.util.PermissionUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.audio.AppPrefs
import app.audio.PlayServicesChecker
import app.audio.RemoteLogger
import app.di.ActivityTracker
import app.di.BaseApplication
import app.journey.AppBroadcastReceiver
import app.logs.LogsFeature
import app.util.text.LogMessage
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import com.evsatix.driver.presentation.service.FloatingWidgetService
import com.evsatix.driver.presentation.service.LocationService
import com.evsatix.driver.presentation.ui.onboarding.RoutingActivity
import config.CoreConfig
import config.MonitoringConfig
import coreimpl.DefaultCore
import coreimpl.SdkFeature
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import fallback.NoOpHandler
import internallog.InternalLogger
import loghandlers.CombinedLogHandler
import loghandlers.LogHandler
import loghandlers.LogcatHandler
import monitoring.Monitoring
import monitoring.RegistryMessages
import monitoring.Site
import app.logging.CloudLogger
import remotelogs.LoggerBuilder
import sdkcore.SdkCore
import sdklog.SdkLogger
import targets.LogTarget
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

class ZedDriverApplication : BaseApplication(), DefaultLifecycleObserver {

    /**
     * Stays null until a Remote Config fetch or update has been parsed, and readers such as onStop
     * fall back to defaults while it is null. Each parse replaces the whole map; nothing is
     * merged.
     */
    var remoteAppConfigMap: HashMap<String, String>? = null
    /**
     * Created on first use, so the availability check in onCreate is what constructs it, with this
     * application as its context.
     */
    val playServicesChecker by lazy { PlayServicesChecker(this) }
    /**
     * Registered in onCreate for broadcasts with the "logout" action only, and not exported to
     * other apps.
     */
    private val receiver = AppBroadcastReceiver(this, 2)

    companion object {
        var flagM = false
        var flagN = false
        var flagO = false
        var flagP = false
        var flagQ = false
        var flagR = false

        // Ends the session in a fixed order: stop the location service, wipe stored preferences,
        // log the reason, then open RoutingActivity in a fresh task. With a null context, only the
        // preference wipe and the log happen, so no screen changes. For example, a "flag" extra of
        // "10002" logs "Refresh token expired", and a missing or unknown flag logs "Logout".
        @JvmStatic
        fun handleLogout(
            zedDriverApplication: ZedDriverApplication,
            context: Context?,
            intent: Intent
        ) {
            // Stop Location Service on logout
            context?.let {
                val serviceIntent = Intent(it, LocationService::class.java)
                Log.i("Logout", "Location service stopping after auto logout")
                serviceIntent.action = "ACTION_STOP"
                it.stopService(serviceIntent)
            }
            // clear() removes every key, not only login data. apply() writes asynchronously, so
            // the wipe may still be pending when RoutingActivity starts.
            zedDriverApplication.sharedPreferencesUtil.prefs.edit().clear().apply()

            // Only the logged message depends on the flag; every flag leads to the same cleanup.
            val logoutMessage: String = when (intent.getStringExtra("flag")) {
                "L1002" -> "Auto logout from backend"
                "10002" -> "Refresh token expired"
                "HomeActivity" -> "Driver logged out"
                else -> "Logout"
            }
            Log.d("Logout", logoutMessage)

            // Start RoutingActivity and clear the task stack
            context?.let {
                val logoutIntent = Intent(it, RoutingActivity::class.java)
                // NEW_TASK allows starting from a non-Activity context. Combined with CLEAR_TASK,
                // it removes every existing activity, so back cannot return to an earlier screen.
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(logoutIntent)
            }
        }

        // Read by onStart to decide whether to stop the widget service; this class never sets it.
        var floatingWidgetActive = false

        /** Set while the GPS dialog shows. */
        var isCheckInternetConnection = false

        /** Set while a VPN is detected. */
        var isVpnNetwork = false

        /** Set while an offer overlay is shown. */
        var overlayShowing = false
        // Has no backing field, so it always reflects the current overlayShowing value.
        val isCurrentDispatch get() = overlayShowing
        var isOverlayVisible = false
        var isRideSheetShowing = false

        /** Set while a cancellation notice is shown. */
        var isCurrentCancelJourney = false
        var isJourneyPopupVisible = false
        var overlayEnabled = false

        /** Set while no screen of the app is started. */
        var isInBackground = false

        /** Set while data is refreshed without showing the loader. */
        var isBackgroundUpdate = false
        var isSilentUpdate = false
        var isMeterEngaged = false
        var isJourneyStarted = false

        /** Whether journey events go to analytics. */
        var isTrackingEnabled = true
        var isTrackingForced = false

    }

    /**
     * Starts an asynchronous fetch and also subscribes to live updates, so remoteAppConfigMap can
     * change at any time after this returns. Both paths read the same APP_CONFIG key and parse it
     * into a HashMap<String, String>. A failed first fetch leaves the map unchanged, and update
     * errors are only logged.
     */
    fun configureRemoteConfig() {
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
        // An empty settings block keeps the library's default fetch interval and timeout.
        val configSettings: FirebaseRemoteConfigSettings = remoteConfigSettings { }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Set default values from XML
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Fetch configuration values from Firebase Remote Config
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Store app config values in a map
                    val json = Firebase.remoteConfig.getString("APP_CONFIG")
                    // Gson returns null for an empty string, so an empty APP_CONFIG value resets
                    // the map to null.
                    remoteAppConfigMap = Gson().fromJson(json, RemoteAppConfigTypeToken().type)
                }
            }

        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // An update is only staged until activate(). The listener then re-reads APP_CONFIG
                // whether activation succeeded or not, so after a failure it reparses the value
                // that is still active.
                remoteConfig.activate().addOnCompleteListener {
                    val json = remoteConfig.getString("APP_CONFIG")
                    remoteAppConfigMap = Gson().fromJson(json, RemoteAppConfigTypeToken().type)
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w("Remote Config", "Config update failed: ${error.message}")
            }
        })
    }

    /**
     * Must be injected before handleLogout, onStart or onStop read it; earlier access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreferencesUtil: AppPrefs

    /**
     * Order matters: Firebase is initialized before configureRemoteConfig in the Play Services
     * branch, and the monitoring core is registered before the logs feature and the logger builder
     * look it up.
     */
    override fun onCreate() {
        // Register the activity lifecycle callbacks only once
        ActivityLifecycleCallback.register(this)

        super<BaseApplication>.onCreate()
        // Registering as a lifecycle observer to get notified about lifecycle changes
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Define Network Capabilities for checks
        val activeNetwork = connectivityManager.activeNetwork
        // Returns null when there is no active network, which sends control to the else branch.
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)


        // Google Play Services Check
        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        ) {
            // Reached only over Wi-Fi or cellular. Any other transport, or no network at all,
            // skips Firebase initialization and goes straight to configureRemoteConfig.
            if (playServicesChecker.isPlayServicesAvailable()) {
                // Google Play Services is available. Proceed with initializations.
                FirebaseApp.initializeApp(this)
                FirebaseMessaging.getInstance().isAutoInitEnabled = true

                configureRemoteConfig()
            } else {
                // Google Play Services is not available. Try to let the user resolve the issue.
                val checker = playServicesChecker
                RemoteLogger.logInfo(
                    "GooglePlayServicesChecker",
                    "resolveGooglePlayServicesIssue",
                    "",
                    emptyMap()
                )
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                val checkerContext = checker.context
                val status = googleApiAvailability.isGooglePlayServicesAvailable(checkerContext)
                // A status of 0 means Play Services is available. The dialog is offered only for
                // errors the user can resolve.
                if (status != 0 && googleApiAvailability.isUserResolvableError(status)) {
                    // getErrorDialog needs an Activity; any other context only logs an error, and
                    // nothing is shown.
                    if (checkerContext is Activity) {
                        val errorDialog: Dialog? =
                            googleApiAvailability.getErrorDialog(checkerContext, status, 0)
                        errorDialog?.show()
                    } else {
                        RemoteLogger.logError(
                            "GooglePlayServicesChecker",
                            "resolveGooglePlayServicesIssue: not an Activity context",
                            null
                        )
                    }
                }
            }
        } else {
            configureRemoteConfig()
        }

        // Create the default analytics client once
        if (ResourceUtils.cleverTap == null) {
            // Created only when none is stored yet, so an existing client is kept.
            ResourceUtils.cleverTap = CleverTapAPI.getDefaultInstance(this)
            if ("release" == "debug" || "release" == "staging") {
                CleverTapAPI.setDebugLevel(2)
            }
        }

        // Holding the application context keeps these static helpers from retaining an Activity.
        ResourceUtils.context = applicationContext
        PermissionUtils.context = applicationContext

        // Initialize the monitoring SDK core
        val coreConfig =
            CoreConfig.copyWithDefaults(MonitoringConfig.defaultCore, 0, 0, Site.US1, 7934)
        val configuration = MonitoringConfig(
            coreConfig,
            "CLIENT_TOKEN_PLACEHOLDER",
            "prod",
            "release",
            "com.evsatix.driver",
            true,
            emptyMap()
        )
        val registry = Monitoring.registry
        // Holding the registry lock makes the check for an existing default core and the insert
        // happen as one step.
        synchronized(registry) {
            // If a core is already registered under the default name, only a message is logged and
            // this configuration is not applied.
            if ((registry.instances as LinkedHashMap<String, Any>)["_dd.sdk_core.default"] as SdkCore? != null) {
                InternalLogger.instance.log(
                    4,
                    LogTarget.USER,
                    RegistryMessages.alreadyRegistered,
                    null,
                    false
                )
            } else {
                val instanceId =
                    Monitoring.idGenerator.generateId("null/" + coreConfig.site.siteName)
                // When no id can be generated, no core is created or registered.
                if (instanceId == null) {
                    InternalLogger.instance.log(
                        5,
                        LogTarget.USER,
                        RegistryMessages.idUnavailable,
                        null,
                        false
                    )
                } else {
                    val core = DefaultCore(this, instanceId, "_dd.sdk_core.default")
                    // The core is initialized and its scheduler started before it is stored, so a
                    // core placed in the registry is already running.
                    core.initialize(configuration)
                    core.getCoreFeature().scheduler.start()
                    val instances = registry.instances as LinkedHashMap<String, Any>
                    // Under the lock, this second check can only find the key if code run by
                    // initialize added it; in that case the new core is not stored.
                    if (instances.containsKey("_dd.sdk_core.default")) {
                        (registry.logger as SdkLogger).log(
                            4,
                            LogTarget.USER,
                            LogMessage("_dd.sdk_core.default", 13),
                            null,
                            false
                        )
                    } else {
                        instances["_dd.sdk_core.default"] = core
                    }
                }
            }
        }
        Monitoring.verbosity = 2

        // Enable the logs feature
        val logsConfiguration = com.google.firebase.remoteconfig.b_2()
        // Relies on the default core registered above.
        val sdkCore = Monitoring.getInstance(null) as SdkCore
        sdkCore.registerFeature(LogsFeature(sdkCore, logsConfiguration))

        // Build the remote logger
        val loggerBuilder = LoggerBuilder()
        loggerBuilder.networkInfoEnabled = true
        loggerBuilder.logcatLogsEnabled = true
        loggerBuilder.bundleWithRumEnabled = true
        loggerBuilder.sampleRate = 100.0f
        loggerBuilder.loggerName = "DriverAndroid"
        loggerBuilder.serviceName = "com.evsatix.driver"
        val builderCore = loggerBuilder.sdkCore
        // If the "logs" feature registered just above is absent, logsFeature stays null and is
        // passed to buildRemoteHandler as null.
        val featureHandle = builderCore.getFeature("logs")
        var logsFeature: LogsFeature? = null
        if (featureHandle != null) {
            logsFeature = (featureHandle as SdkFeature).wrappedFeature as LogsFeature
        }
        // With sampleRate at 100 and logcat logging on, only the first branch runs here, giving a
        // handler that sends each entry both remotely and to logcat. The other branches cover
        // other builder settings.
        val remoteLogsEnabled = loggerBuilder.sampleRate > 0.0f
        val handler: LogHandler
        if (remoteLogsEnabled && loggerBuilder.logcatLogsEnabled) {
            val remoteHandler = loggerBuilder.buildRemoteHandler(builderCore, logsFeature)
            // Falls back to the core's service name, then to "unknown"; here it is always
            // "com.evsatix.driver" because it was set above.
            val serviceName = loggerBuilder.serviceName ?: builderCore.getService() ?: "unknown"
            handler = CombinedLogHandler(
                arrayOf<LogHandler>(remoteHandler, LogcatHandler(serviceName)),
                0
            )
        } else if (remoteLogsEnabled) {
            handler = loggerBuilder.buildRemoteHandler(builderCore, logsFeature)
        } else if (loggerBuilder.logcatLogsEnabled) {
            val serviceName = loggerBuilder.serviceName ?: builderCore.getService() ?: "unknown"
            handler = LogcatHandler(serviceName)
        } else {
            handler = NoOpHandler(28)
        }
        val cloudLogger = CloudLogger()
        cloudLogger.handler = handler
        // Concurrent collections, so attributes and tags can change while other threads log.
        cloudLogger.attributes = ConcurrentHashMap()
        cloudLogger.tags = CopyOnWriteArraySet()
        RemoteLogger.cloudLogger = cloudLogger
        // Runs after the assignment so it acts on the new logger.
        RemoteLogger.updateLogTags()

        // Receives every activity lifecycle event for the rest of the process.
        registerActivityLifecycleCallbacks(ActivityTracker)

        // Create the Notification channel for Location Service
        val notificationChannel = NotificationChannel(
            "location_updates",
            "Location Updates", NotificationManager.IMPORTANCE_LOW
        )

        // Create high-priority channel
        val highPrioChannel = NotificationChannel(
            "journey_channel_high_priority",
            "Journey Updates",
            NotificationManager.IMPORTANCE_HIGH
        )

        // Create normal-priority channel
        val normalPrioChannel = NotificationChannel(
            "journey_channel",
            "Journey Updates",
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // Created along with the other channels, so notifications posted to "driver_campaigns"
        // have a channel to use.
        val driverCampaignsChannel = NotificationChannel(
            "driver_campaigns",
            "Campaigns and Offers",
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // Register Channels
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Re-creating an existing channel id only updates details such as its name, so raising an
        // importance here does not reach existing installs.
        notificationManager.createNotificationChannel(notificationChannel)
        notificationManager.createNotificationChannel(highPrioChannel)
        notificationManager.createNotificationChannel(normalPrioChannel)
        notificationManager.createNotificationChannel(driverCampaignsChannel)

        // The action is just the string "logout", so the filter matches only broadcasts with that
        // action.
        val i = Intent("logout").action
        val filter = IntentFilter(i)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val analytics = Analytics.getInstance()
        // Runs under the analytics instance's lock, so it cannot overlap another caller
        // synchronizing on it.
        synchronized(analytics) {
            analytics.initialize(this)
        }
        // Enabled at most once: the flag is set before registering, so a second pass skips
        // creating another ForegroundCallbacks. Nothing happens if checkInitialized reports that
        // the client is not ready.
        if (!analytics.foregroundTrackingEnabled && analytics.checkInitialized("enableForegroundTracking()")) {
            val foregroundCallbacks = ForegroundCallbacks()
            foregroundCallbacks.tracker = analytics
            analytics.foregroundTrackingEnabled = true
            registerActivityLifecycleCallbacks(foregroundCallbacks)
        }

        Analytics.getInstance()
        AnalyticsTracker.logger.level = 2
        val logLevel = TrackerLogLevel.DEFAULT
    }

    /**
     * Runs when the first activity of the process starts. It clears isInBackground and, if the
     * widget is marked active and the driver is online, stops the floating widget service.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        isInBackground = false
        if (floatingWidgetActive && sharedPreferencesUtil.isOnline()) {
            val i = Intent(this, FloatingWidgetService::class.java)
            stopService(i)
        }
    }

    /**
     * Runs after all activities have stopped. For an online driver, the widget starts unless
     * APP_CONFIG sets showFloatingWidget to something other than "true"; a missing map or key
     * defaults to showing it. toBoolean ignores case, so "TRUE" shows the widget and "yes" hides
     * it.
     */
    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        isInBackground = true
        if (sharedPreferencesUtil.isOnline()) {
            val show = remoteAppConfigMap?.get("showFloatingWidget")?.toBoolean() ?: true
            // Without overlay permission, the widget service is not started.
            if (show && Settings.canDrawOverlays(this)) {
                val i = Intent(this, FloatingWidgetService::class.java)
                startService(i)
            }
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, never on production devices, so this
     * log line does not mark a real shutdown.
     */
    override fun onTerminate() {
        super.onTerminate()
        Log.w("ZedDriverApplication", "Application is about to be terminated")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Log.w("ZedDriverApplication", "Application is trimming memory")
        // Only TRIM_MEMORY_UI_HIDDEN adds the second message; every other level logs just the
        // first warning.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // The UI is hidden, which is a signal to expect the application might be killed soon
            Log.i(
                "ZedDriverApplication",
                "Application is being hidden from the user, indicating it may be killed"
            )
        }
    }
}
