/*
 * Runs the driver's home screen: it hosts the map and journey fragments, the navigation drawer,
 * the online/offline controls, and a foreground LocationService bound through serviceConnection.
 * onInitialize builds the UI from session prefs (online flag, saved vehicle, rating), starts
 * location tracking and routes the launch intent. onNewIntent routes later intents the same way,
 * by their "flag" or "fromOverlay" extras, to an accept sheet, a summary sheet or
 * fetchAcceptedJourney. startLocationTracking requests missing permissions, and
 * onRequestPermissionsResult starts and binds the service once all are granted. The isOnline,
 * vehicle, isJourneyShown and isDrawerOpen fields live beside the prefs, and mainContentBinding
 * and loadingDialog must be assigned in onInitialize before the methods that use them run.
 */
package com.evsatix.driver.presentation.ui.home

import app.util.PermissionUtils
import analytics.Analytics
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.commit
import app.tour.AppTourGuideFragment
import app.location.LocationStateCallback
import app.chat.ChatViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.MapsInitializer
import app.util.ResourceUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.CompleteJourneyEventData
import com.evsatix.driver.data.model.response.VehicleData
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.databinding.ActivityHomeBinding
import com.evsatix.driver.databinding.MainContentBinding
import com.evsatix.driver.domain.model.NavigationItemModel
import com.evsatix.driver.domain.model.Vehicle
import com.evsatix.driver.presentation.service.LocationService
import app.util.CommonUtils
import app.home.NavDrawerAdapter
import app.base.BaseActivity
import app.home.AcceptRejectBottomSheet
import app.home.ConfirmOfflineSheet
import app.home.HomeActivityCallback
import app.home.HomeButtonClickHandler
import app.home.HomeClickListener
import app.home.HomeResourceObserver
import app.home.MapFragment
import app.home.OfflineStatusListener
import app.home.StackAdapter
import app.journey.AppBroadcastReceiver
import app.journey.JourneyFragment
import app.dialog.ProgressDialogHelper
import app.home.MapUtils
import app.config.AppConfig
import app.location.CallbackAction
import org.json.JSONObject
import app.ui.dialog.PermissionDialogFragment
import app.journey.fragment.SheetDialogFragment
import app.audio.JourneyType
import app.audio.RemoteLogger
import app.viewmodel.HomeViewModel
import app.viewmodel.JourneyViewModel
import com.evsatix.driver.presentation.ui.drawer.PastJourneyActivity
import com.evsatix.driver.presentation.ui.drawer.RatingActivity
import com.evsatix.driver.presentation.ui.drawer.SupportActivity
import com.evsatix.driver.presentation.ui.earnings.EarningsDetailsActivity
import com.evsatix.driver.presentation.ui.journey.UpcomingJourneyDetailsActivity
import com.evsatix.driver.presentation.ui.profile.DriverProfileActivity
import com.evsatix.driver.presentation.ui.settings.SettingsActivity
import java.util.Locale

/**
 * Implements reportOfflineStatus for OfflineStatusListener and onLocationStateChanged for
 * LocationStateCallback; the activity registers itself as the bound LocationService's
 * locationCallback under that second interface.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>(),
    OfflineStatusListener, LocationStateCallback {

    /**
     * One-shot callback built in requestLastLocation; it removes itself from fusedLocationClient
     * on its first result.
     */
    internal var locationCallback: LocationCallback? = null
    /**
     * Created only inside requestLastLocation, and only when no last known location is stored, so
     * it stays null otherwise.
     */
    internal var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Reassigned each time showGeneralPermissionDialog runs; onResume checks isInitialized before
     * dismissing it, because the dialog may never have been shown.
     */
    private lateinit var generalPermissionDialog: PermissionDialogFragment

    /**
     * Built on the first refreshVehicleStack call that finds missing permissions; later calls
     * reuse it through update instead of setting a new adapter.
     */
    private var stackAdapter: StackAdapter? = null
    /**
     * Tracked by hand: the drawer menu click sets it and closeDrawer clears it, and
     * handleBackPress reads it to choose between closing the drawer and finishing.
     */
    internal var isDrawerOpen = false
    /**
     * Created lazily by showJourney and reused afterwards, so the same fragment instance is added
     * again on a later showJourney call.
     */
    internal lateinit var journeyFragment: JourneyFragment
    /**
     * Copied from sessionPrefs.isOnline() in onInitialize; setOnlineStatus and reportOfflineStatus
     * write it, and updateOnlineOfflineUi, goOfflineIfIdle and onLocationStateChanged read it.
     */
    internal var isOnline = false
    /**
     * Assigned in onInitialize from binding.mainContent; updateOnlineOfflineUi, showJourney and
     * showMapError read it and throw if it is not yet assigned.
     */
    internal lateinit var mainContentBinding: MainContentBinding
    /**
     * Loaded by loadSavedVehicle in onInitialize; when null, setOnlineStatus falls back to the
     * "selected_vehicle_id" pref and updateOnlineOfflineUi reloads from prefs.
     */
    internal var vehicle: Vehicle? = null

    /**
     * Assigned in onInitialize; fetchAcceptedJourney creates one itself if it runs before that.
     */
    internal lateinit var loadingDialog: ProgressDialogHelper

    private val chatViewModel: ChatViewModel by viewModels()
    internal val homeViewModel: HomeViewModel by viewModels()
    internal val rideViewModel: JourneyViewModel by viewModels()
    internal var logoutDialog: AlertDialog? = null
    internal var journeyDetails: JourneyDetailsResponse? = null
    /**
     * Set true at the end of showJourney; while true, onResume does not call startJourneyUpdates.
     */
    private var isJourneyShown = false

    /**
     * Handed to StackAdapter; when invoked it makes a manual tracking request, so any
     * still-missing permissions are requested from the user.
     */
    private val stackListener = {
        startLocationTracking(true)
    }

    /**
     * The returned result is ignored; coming back from the app settings screen repeats a manual
     * tracking request, which asks again for what is still missing or starts the service if
     * everything is now granted.
     */
    internal val settingsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startLocationTracking(true)
        }
    /**
     * Registered for screen on, screen off and user present in onInitialize and unregistered in
     * onDestroy.
     */
    private val screenStateReceiver = AppBroadcastReceiver(this, 4)

    /**
     * Every result, whatever its code, is forwarded to HomeActivityCallback with selector 1.
     */
    internal val locationResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Results of the upcoming journey screen
            HomeActivityCallback(this, 1).onActivityResult(it)
        }
    /**
     * Launched from requestBackgroundLocation with just the background location permission; each
     * denied entry opens the general permission dialog again, so a denial leads back to the
     * settings or request prompt.
     */
    private val backgroundLocationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissions.forEach { (permission, isGranted) ->
            if (!isGranted) {
                // Only the background location denial is logged; any other denied entry still
                // reaches the dialog below.
                if (permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                    Log.w("Permission", "Background location denied.")
                }
                showGeneralPermissionDialog()
            }
        }

    }

    /**
     * Stays null until onServiceConnected runs; bindService connects asynchronously, so it can
     * still be null right after a bind call.
     */
    private var locationService: LocationService? = null
    /**
     * Guards unbindService in stopLocationService, since unbinding a connection that is not bound
     * throws IllegalArgumentException.
     */
    private var isServiceBound = false
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // The IBinder must be a LocationService.LocationServiceBinder or the cast throws
        // ClassCastException; the activity then registers itself as the service's callback, which
        // covers the case where the assignment made right after bindService found locationService
        // still null.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as LocationService.LocationServiceBinder
            locationService = binder.service
            locationService!!.locationCallback = this@HomeActivity
            isServiceBound = true
        }

        // Only the flag is cleared; the locationService reference and its callback are left as
        // they were.
        override fun onServiceDisconnected(arg0: ComponentName) {
            isServiceBound = false
        }
    }

    /**
     * Request codes that tell apart the permission results handled in onRequestPermissionsResult;
     * startLocationTracking uses LOCATION_PERMISSION_CODE.
     */
    companion object {
        const val DEFAULT_INT = 0

        private const val LOCATION_PERMISSION_CODE = 100
        private const val LOCATION_PERMISSION_CODE_NEW = 101
        private const val LOCATION_PERMISSION_CODE_NEW2 = 102
        private const val NOTIFICATION_PERMISSION_CODE = 103
    }

    /**
     * Handles intents delivered while the activity already exists. The routing matches
     * onInitialize, so a notification behaves the same whether it launches or re-enters the
     * screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("HomeActivity", "onNewIntent: ${intent.getStringExtra("flag")}")
        // The accept sheet is shown only while no journey is active; a missing "flag" extra yields
        // null and matches no branch.
        if(!rideViewModel.isJourneyActive )
        {
            if (intent.getStringExtra("flag")=="N1002") {
                showJourneyAcceptSheet(intent)
            }
            else if (intent.getStringExtra("flag")=="N1012") {
                showJourneyAcceptSheet(intent)
            }
        }
        // The journey summary is shown whether or not a journey is active.
        if(intent.hasExtra("flag") &&(intent.getStringExtra("flag")=="N1005"))
        {
            showJourneySummary(intent)
        }
        // An overlay accept stores the journey type and fetches the accepted journey.
        if (intent.hasExtra("fromOverlay")) {
            handleOverlayAccept(intent)
        }

        // On Android 12 and later, a nested bundle stored under "hasClevertapExtras" is passed to
        // pushNotificationClickedEvent; when ResourceUtils.cleverTap is null nothing is sent.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
        {
            if (intent.extras != null && intent.hasExtra("hasClevertapExtras")) {
                val bundle = intent.extras?.getBundle("hasClevertapExtras")

                ResourceUtils.cleverTap?.pushNotificationClickedEvent(bundle)
            }
        }
    }
    override fun createBindingInflater(): (LayoutInflater) -> ActivityHomeBinding = ActivityHomeBinding::inflate

    override fun onPause() {
        super.onPause()

        // Clears rideViewModel.isHomeVisible whenever the activity leaves the foreground.
        rideViewModel.isHomeVisible = false
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy so the receiver and service connection are released
        // while the activity is still valid.
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Deleting "journey_channel" removes the notifications posted on that channel together
        // with the channel itself.
        notificationManager.deleteNotificationChannel("journey_channel")
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; catching it keeps teardown going.
            unregisterReceiver(screenStateReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e("HomeActivity", "onStop: Receiver not registered - ${e.message}", e)
        }
        // Stops the foreground service and unbinds, so the service connection does not leak from
        // the destroyed activity.
        stopLocationService()
        super.onDestroy()
    }

    /**
     * Each branch checks its own request code, except the background location check, which looks
     * only at the permissions array. grantResults.firstOrNull() makes an empty result, as from a
     * cancelled request, count as not granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_PERMISSION_CODE_NEW) {
            // The first grant result is stored as a boolean pref, true when granted, under a fixed
            // key.
            homeViewModel.sessionPrefs.setBooleanPref(
                "Location permission issue",
                grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            )
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                binding.mainContent.stackView.refresh()
            }
        }
        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            homeViewModel.sessionPrefs.setBooleanPref(
                "Notifications permission issue",
                grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            )
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                binding.mainContent.stackView.refresh()
            }
        }

        // Runs for any request code that included background location. allDenied starts true and
        // stays true for an empty grantResults, so with [] or [DENIED] the dialog opens, while
        // [DENIED, GRANTED] sets allDenied false and shows nothing.
        if (permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            var allDenied = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_DENIED) {
                    allDenied = false
                    break
                }
            }
            if (allDenied) {
                showGeneralPermissionDialog()
            }
        }

        // For this code only the first grant result matters, and it only refreshes the stack.
        if (requestCode == LOCATION_PERMISSION_CODE_NEW2) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                binding.mainContent.stackView.refresh()

            }
        }

        // The stack refresh depends on the first grant; the service is started and bound only when
        // every requested permission was granted. An empty grantResults (a cancelled request)
        // counts as not granted.
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                binding.mainContent.stackView.refresh()
            }
            // With [GRANTED, GRANTED, DENIED] the stack refreshes because the first entry is
            // granted, but the service is not started.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                // Start and bind the LocationService
                val locationServiceIntent = Intent(this, LocationService::class.java)
                // ACTION_START tells LocationService which command this start is;
                // stopLocationService sends ACTION_STOP the same way.
                locationServiceIntent.action = "ACTION_START"
                startForegroundService(locationServiceIntent)
                // BIND_AUTO_CREATE creates the service for the binding if it is not already
                // running.
                bindService(locationServiceIntent, serviceConnection, BIND_AUTO_CREATE)
                // This only takes effect when an earlier binding already connected; otherwise
                // onServiceConnected sets the callback.
                locationService?.locationCallback = this@HomeActivity
            }
        }

        if (requestCode == LOCATION_PERMISSION_CODE_NEW) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                binding.mainContent.stackView.refresh()
            }
        }
    }

    /**
     * With all required permissions granted it starts and binds LocationService. With some
     * missing, a manual request (the stack listener, settings return) asks the user for them and
     * the result comes back to onRequestPermissionsResult under LOCATION_PERMISSION_CODE; a
     * non-manual call (startup, location re-enabled, online UI) only refreshes the permission
     * stack.
     */
    fun startLocationTracking(isManualRequest: Boolean) {
        val requiredPermissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            requiredPermissions.add(Manifest.permission.FOREGROUND_SERVICE)
        } else {
            requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            requiredPermissions.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        // Android 14 adds the location-specific foreground service permission to the required set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requiredPermissions.add(Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        }
        // Only the permissions that are not yet granted are requested, so a request never repeats
        // ones already held.
        val missingPermissions = requiredPermissions.filter { permission ->
            ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        }
        if (missingPermissions.isNotEmpty()) {
            if (isManualRequest) {
                // User clicked the toggle and permissions are missing, so request them.
                ActivityCompat.requestPermissions(
                    this,
                    missingPermissions.toTypedArray(),
                    LOCATION_PERMISSION_CODE,

                    )
            } else {
                // App is starting normally and permissions are missing, refresh UI.
                refreshVehicleStack()
            }
        } else {
            // All necessary permissions are granted, proceed with starting the service.
            val locationServiceIntent = Intent(this, LocationService::class.java)
            locationServiceIntent.action = "ACTION_START"
            // Each call sends ACTION_START and binds again through the same serviceConnection, so
            // repeated calls (onInitialize and then updateOnlineOfflineUi while online) reach the
            // service more than once.
            startForegroundService(locationServiceIntent)
            bindService(locationServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            locationService?.locationCallback = this@HomeActivity // Set callback for service updates

        }
    }


    /**
     * Sends ACTION_STOP, unbinds only when bound, and detaches the activity from the service's
     * callback.
     */
    fun stopLocationService() {
        val locationServiceIntent = Intent(this, LocationService::class.java)
        locationServiceIntent.action = "ACTION_STOP"
        stopService(locationServiceIntent)
        // isServiceBound is cleared here as well as in onServiceDisconnected, so a second stop
        // does not unbind twice.
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
        // locationService may still be null if the service never connected; the safe call then
        // does nothing.
        locationService?.locationCallback = null
    }


    /**
     * Accessors used by helper classes that are given this activity.
     */
    fun getHomeViewModel(): HomeViewModel = homeViewModel
    fun getRideViewModel(): JourneyViewModel = rideViewModel

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // Resumes the in-app notifications of ResourceUtils.cleverTap when it is set.
        ResourceUtils.cleverTap?.resumeInAppNotifications()


        val geocoder = Geocoder(this, Locale.getDefault())
        // The geocoder uses the device's default locale, so the address it resolves is in the
        // user's language setting.
        rideViewModel.updateCurrentAddress(geocoder)
        // An empty result from PermissionUtils.missingPermissions(this) hides the stack. Otherwise
        // PermissionUtils.missingPermissionNames(this) is logged
        // locally and remotely and the stack is rebuilt.
        if (PermissionUtils.missingPermissions(this).isEmpty()) {
            binding.mainContent.stackView.visibility = View.GONE
        } else {
            Log.d("HomeActivity", "permission not allowed: ${PermissionUtils.missingPermissionNames(this)}")
            RemoteLogger.logError(
                "LocationError",
                "permission not allowed: ${PermissionUtils.missingPermissionNames(this)}",
                null
            )
            refreshVehicleStack()
        }
        // Journey updates start only when the driver is marked online in prefs, no journey screen
        // is shown, and neither the popup nor the overlay flag in ZedDriverApplication is set.
        // After an overlay launch they still start when the journey type is SCHEDULED.
        if (rideViewModel.sessionPrefs.isOnline() && !isJourneyShown) {
            if(!ZedDriverApplication.isJourneyPopupVisible && !ZedDriverApplication.isOverlayVisible){
                if(!(intent.hasExtra("fromOverlay")) || (rideViewModel.getJourneyType()== JourneyType.SCHEDULED && !isJourneyShown)){
                    rideViewModel.startJourneyUpdates()
                }
            }

        }
        // The general permission dialog is dismissed on return, since the user may have changed
        // permissions in settings while away.
        if (::generalPermissionDialog.isInitialized && generalPermissionDialog.isVisible) {
            generalPermissionDialog.dismiss()
        }

        // The FCM token is fetched on every resume and the completed task goes to
        // HomeActivityCallback with selector 3.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(HomeActivityCallback(this, 3))

    }

    /**
     * Registered on onBackPressedDispatcher in onInitialize, so back first closes an open drawer
     * and otherwise finishes the activity.
     */
    fun handleBackPress() {
        if (isDrawerOpen) {
            closeDrawer()
        } else {
            finish()
        }
    }

    /**
     * Sets up the screen once per activity instance. The order matters: mainContentBinding and
     * loadingDialog are assigned before any handler that reads them, and isOnline and vehicle are
     * loaded from prefs before updateOnlineOfflineUi draws the online state. Launch intents are
     * routed last, after the UI exists.
     */
    override fun onInitialize(savedInstanceState: Bundle?) {
        // Requests the latest Maps renderer before MapFragment is added, so the map is created
        // with that renderer.
        MapsInitializer.initialize(
            this,
            MapsInitializer.Renderer.LATEST
        ) { }
        supportFragmentManager.commit {
            // The map fragment goes onto the back stack under "MapFragment"; showJourney stacks
            // the journey fragment on top of it later.
            add(R.id.frame_map, MapFragment())
            addToBackStack("MapFragment")
        }
        getRideViewModel().fetchRiderInfoAndCancelStatus()
        // MapUtils.address is seeded from the stored "current_address", defaulting to an empty
        // string, before any fresh geocoding.
        MapUtils.address = getRideViewModel().sessionPrefs.getStringOrDefault("current_address", "")
        mainContentBinding = binding.mainContent
        applyWindowInsets = false
        // On Android 11 and later the status bar gets dark icons for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { insetsController ->
                insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        }

        loadingDialog = ProgressDialogHelper(this)
        onBackPressedDispatcher.addCallback(this) { handleBackPress() }
        val screenFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // The receiver must stay registered until onDestroy, which unregisters it.
        registerReceiver(screenStateReceiver, screenFilter)

        ResourceUtils.setDebouncedClickListener(binding.mainContent.ivDrawerMenu) {
            // Opening the drawer through this button is what sets isDrawerOpen; handleBackPress
            // relies on that flag.
            binding.drawerLayout.open()
            isDrawerOpen = true

        }

        binding.navHeaderLayout.profileLayout.apply {
            alpha = 1.0f
            isClickable = true
            binding.navHeaderLayout.tvHeaderName.setTextColor(getColor(R.color.primary_color))
            binding.navHeaderLayout.frameViewProfile.setBackgroundColor(
                getColor(
                    R.color.btn_offline
                )
            )
            binding.navHeaderLayout.tvViewProfileLabel.visibility = View.VISIBLE
            binding.navHeaderLayout.ivViewProfile.visibility = View.VISIBLE
            val sessionManager = getHomeViewModel().sessionPrefs
            // Header values come straight from the prefs with fallbacks: an empty name and image,
            // and a rating of "0.0".
            val userName = sessionManager.prefs.getString("user_name", "") ?: ""
            val profileImage = sessionManager.prefs.getString("user_image", "") ?: ""
            val userRating = sessionManager.prefs.getString("current_rating", "0.0") ?: "0.0"

            binding.navHeaderLayout.apply {
                CommonUtils.loadImageOrPlaceholder(profileImage, ivProfilePic, R.drawable.profile)
                // Only the first character is capitalised: a stored "sam lee" shows as "Sam lee".
                tvHeaderName.text = userName.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }

                tvRating.text = userRating
            }
        }
        ResourceUtils.setDebouncedClickListener(binding.navHeaderLayout.profileLayout) {
            startActivity(Intent(this, DriverProfileActivity::class.java))

        }
        // Display order of the drawer rows; the logout row passes 0 as its icon resource.
        val navigationList = ArrayList<NavigationItemModel>()
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.performance), R.drawable.ic_performance))
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.journeys), R.drawable.ic_journeys))
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.earnings), R.drawable.ic_earnings))
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.incentives), R.drawable.ic_incentives))
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.ratings), R.drawable.ic_ratings))
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.support), R.drawable.ic_support))
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.settings), R.drawable.ic_settings))
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.rate_us), R.drawable.ic_rate_us))
        navigationList.add(NavigationItemModel(ResourceUtils.string(R.string.logout), 0))

        // Items are matched by their displayed text. A branch fires only if ResourceUtils.string gives the same
        // string for its R.string id as for the list entry; an empty or unmatched title does
        // nothing.
        val adapter = NavDrawerAdapter(navigationList) { clickedItem ->
            if (clickedItem.isNotEmpty()) {
                when (clickedItem) {
                    ResourceUtils.string(R.string.drawer_service_history) -> {
                        val intent = Intent(this, PastJourneyActivity::class.java)
                        startActivity(intent)
                    }
                    ResourceUtils.string(R.string.onboarding_faq_title) -> {
                        val intent = Intent(this, SupportActivity::class.java)
                        startActivity(intent)
                    }
                    ResourceUtils.string(R.string.drawer_your_earnings) -> {
                        val intent =
                            Intent(this, EarningsDetailsActivity::class.java).apply {
                                putExtra("SOURCE_SCREEN", "HomeActivity")
                            }
                        startActivity(intent)
                    }
                    ResourceUtils.string(R.string.drawer_rating_feedbacks) -> {
                        val intent = Intent(this, RatingActivity::class.java)
                        startActivity(intent)
                    }
                    ResourceUtils.string(R.string.drawer_promotions_history) -> {
                        // The CallbackAction result is cast to Intent; anything else would throw
                        // ClassCastException here.
                        startActivity(CallbackAction(this, clickedItem, 1)() as Intent)
                    }
                    ResourceUtils.string(R.string.drawer_preferences) -> {
                        val intent = Intent(this, SettingsActivity::class.java)
                        startActivity(intent)
                    }
                    ResourceUtils.string(R.string.drawer_terms) -> {
                        val intent =
                            Intent(this, SupportActivity::class.java).apply {
                                putExtra("SOURCE_SCREEN", "HomeActivity")
                            }
                        startActivity(intent)
                    }
                    ResourceUtils.string(R.string.drawer_privacy) -> {
                        val intent =
                            Intent(this, SupportActivity::class.java).apply {
                                putExtra("SOURCE_SCREEN", "HomeActivity")
                            }
                        startActivity(intent)
                    }
                    else -> HomeClickListener(this, 3)(clickedItem)
                }
            }
        }
        binding.navDrawerRecyclerView.adapter = adapter
        // The version label is formatted from a fixed string passed into R.string.version.
        binding.tvVersion.text =
            getString(R.string.version, "1.5.3");
        // Shows or hides the permission stack before the rest of the screen is wired up.
        refreshVehicleStack()
        // Handle the intent data on app launch
        val intentData: Uri? = intent.data
        // Deep-link data is only logged; its second path segment, or null when there is none, is
        // not acted on.
        if (intentData != null) {
            Log.d("HomeActivity", "onCreate: ${intentData.pathSegments.getOrNull(1)}")
        }

        // Retrieve rating from SessionPrefs
        var rating = getRideViewModel().sessionPrefs.prefs.getString("current_rating", "0.0") ?: "0.0"

        binding.navHeaderLayout.tvRating.text = rating

        // A stored "4.8" shows in green with a green star and the arrow; the default "0.0" shows
        // the join title instead.
        if (rating != "0.0") {
            mainContentBinding.apply {
                tvRating.text = rating
                tvRating.setTextColor(root.context.getColor(R.color.green))
                ImageViewCompat.setImageTintList(
                    ivStar,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            ivStar.context,
                            R.color.green
                        )
                    )
                )
                ivRatingArrow.visibility = View.VISIBLE
            }
        } else {
            mainContentBinding.apply {
                tvRating.text = getString(R.string.title_join)

            }
        }
        // Vehicle type 1 cannot go offline during an active journey and otherwise confirms through
        // a bottom sheet. return@setDebouncedClickListener keeps setOnlineStatus(false) from also running. Other types go
        // offline at once.
        ResourceUtils.setDebouncedClickListener(mainContentBinding.btnOffline) {
            // Read on each tap, so a vehicle type change in prefs applies without rebuilding the
            // screen.
            val vehicleType = getRideViewModel().sessionPrefs.getVehicleType()
            if(vehicleType==1 )
            {
                if(rideViewModel.isJourneyActive ){
                    Toast.makeText(
                        this@HomeActivity,
                        "Hold tight! As soon as your current journey ends, you'll be able to go offline.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                else
                {
                    ConfirmOfflineSheet().apply { listener = this@HomeActivity }
                        .show(supportFragmentManager, "ConfirmOfflineBottomSheetFragment")
                }

                return@setDebouncedClickListener Unit
            }
            setOnlineStatus(false)
        }




        // The location service is stopped before a vehicle is chosen and the online request sent.
        ResourceUtils.setDebouncedClickListener(mainContentBinding.btnOnline) {
            stopLocationService()
            // The handler receives the clicked view and the main content binding.
            HomeButtonClickHandler(this, mainContentBinding)(it)



        }

        ResourceUtils.setDebouncedClickListener(mainContentBinding.llEarnings) {
            // Marks the earnings screen as opened from home through the SOURCE_SCREEN extra.
            startActivity(Intent(this@HomeActivity, EarningsDetailsActivity::class.java).apply {
                putExtra("SOURCE_SCREEN", "HomeActivity")
            })

        }

        ResourceUtils.setDebouncedClickListener(mainContentBinding.llRatings) {
            val intent =
                Intent(this, RatingActivity::class.java)
            startActivity(intent)
        }

        ResourceUtils.setDebouncedClickListener(mainContentBinding.clReferAndEarn) {
            // The refer-and-earn card delegates to HomeClickListener with selector 6.
            HomeClickListener(this, 6)(it)
        }

        ResourceUtils.setDebouncedClickListener(mainContentBinding.ivHelpGuide) {
            // Opens the tour guide with entry point "home_journey_active" and flow "homescreen".
            showAppTourGuide("home_journey_active")
        }

        ResourceUtils.setDebouncedClickListener(mainContentBinding.cardUpcomingJourney.journeyCardRoot) {
            val vehicleType = getHomeViewModel().sessionPrefs.getVehicleType()
            // Only vehicle type 2 opens the upcoming journey details; for other types the tap does
            // nothing.
            if (vehicleType == 2) {
                val intent =
                    Intent(this@HomeActivity, UpcomingJourneyDetailsActivity::class.java).apply {
                        putExtra("fragment_type", "journey")
                        putExtra("Type", "Scheduled")
                        // The journey id comes from rideViewModel's current selection, so the card
                        // opens whichever journey was last selected there.
                        putExtra("refJourneyId", rideViewModel.getSelectedJourneyId())
                    }
                startActivity(intent)

            }
        }

        ResourceUtils.setDebouncedClickListener(mainContentBinding.fabRecenter) {
            // Recentres the map on the current location through MapFragment.
            MapFragment.zoomToCurrentLocation(this)
        }

        getHomeViewModel().apply {

            // Both LiveData streams are observed with this activity as lifecycle owner, so updates
            // arrive only while it is started; results go to HomeClickListener with selector 0 and
            // status changes with selector 1.
            resultData.observe(this@HomeActivity) { HomeClickListener(this@HomeActivity, 0)(it) }
            statusData.observe(this@HomeActivity) { HomeClickListener(this@HomeActivity, 1)(it) }
        }
        // Foreground info, available journeys and fetched journeys (upcoming card or journey screen)
        HomeResourceObserver().onObserve(getRideViewModel(), this)

        // The help guide button is made visible only for vehicle type 2; other types keep the
        // layout's default.
        if (getRideViewModel().sessionPrefs.getVehicleType() == 2) {
            mainContentBinding.ivHelpGuide.visibility = View.VISIBLE
        }

        if(!rideViewModel.isJourneyActive )
        {
            // Same accept-sheet routing as onNewIntent, applied to the intent that created the
            // activity.
            if (intent?.getStringExtra("flag")=="N1002") {
                showJourneyAcceptSheet(intent)
            }
            else if (intent?.getStringExtra("flag")=="N1012") {
                showJourneyAcceptSheet(intent)
            }
        }





        // Loaded before updateOnlineOfflineUi, which reads both isOnline and vehicle.
        isOnline = getRideViewModel().sessionPrefs.isOnline()
        vehicle = loadSavedVehicle()
        // The non-manual call never prompts at startup; missing permissions only show up in the
        // stack.
        startLocationTracking(false)
        updateOnlineOfflineUi()
        // An overlay accept on launch stores the journey type and fetches the accepted journey, as
        // in onNewIntent.
        if (intent!= null && intent.hasExtra("fromOverlay")) {
            handleOverlayAccept(intent)
        }
        // Seeds a location when none is stored.
        requestLastLocation()
        if(intent.hasExtra("flag") &&(intent.getStringExtra("flag")=="N1005"))
        {
            showJourneySummary(intent)
        }

        // The analytics user id is set from the stored "driver_id" only when it is still null or
        // empty, so an existing id is kept.
        if (Analytics.getInstance().userId.isNullOrEmpty()) {
            Analytics.getInstance().userId =
                getHomeViewModel().sessionPrefs.getStringOrDefault(
                    "driver_id",
                    ""
                )
        }
    }

    /**
     * Shows the tour bottom sheet with the given entry point and the fixed "homescreen" flow.
     */
    fun showAppTourGuide(value: String) {
        AppTourGuideFragment().apply {
            arguments = Bundle().apply {
                putString("entry_point", value)
                putString("flow", "homescreen")
            }
        }.show(supportFragmentManager, "AppTourGuideBottomSheetFragment")
    }
    /**
     * Shows the permission dialog with permission_type 2 and keeps the instance so onResume can
     * dismiss it.
     */
    fun showGeneralPermissionDialog() {
        val dialogFragment = PermissionDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("permission_type", 2)
            }
            listener = object : PermissionDialogFragment.PermissionDialogCallback {

                override fun onConfirmed() {
                    // On Android 13 and later, confirming asks for background location directly;
                    // earlier versions open the app details settings through
                    // settingsResultLauncher, whose return restarts tracking.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestBackgroundLocation()
                    }else{
                        settingsResultLauncher.launch(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                            }
                        )
                    }
                }

            }
        }
        // Stored before show so onResume can dismiss this exact instance.
        generalPermissionDialog = dialogFragment

        dialogFragment.show(supportFragmentManager, "GeneralPermissionDialog")
    }

    /**
     * If background location is not granted, it is requested through the launcher; if it already
     * is, the app's settings page opens.
     */
    fun requestBackgroundLocation() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Below Android 10 background location is not a separate runtime permission, so
            // nothing is requested there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                backgroundLocationLauncher.launch(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
            }
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }

    /**
     * Closes the drawer only when the flag says it is open, then clears the flag.
     */
    fun closeDrawer() {

        if (isDrawerOpen) {
            binding.drawerLayout.close()
            isDrawerOpen = false
        }
    }

    /** The journey on screen was cancelled: the home screen starts afresh without it. */
    override fun onJourneyCancelled() {
        // Reached on cancellation and delegates entirely to restartHome.
        restartHome()
    }

    /**
     * Clears the ride view model's state, finishes this instance and starts a fresh HomeActivity;
     * the flow through onInitialize then rebuilds everything from prefs.
     */
    fun restartHome() {
        CommonUtils.clearState(getRideViewModel())
        finish()
        startActivity(Intent(this@HomeActivity, HomeActivity::class.java))
        // Android 14 uses overrideActivityTransition; earlier versions use the deprecated
        // overridePendingTransition with the same two animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    /**
     * Rebuilds the selected vehicle from the JSON stored under "selected_vehicle", returning null
     * when parsing gives null.
     */
    fun loadSavedVehicle(): Vehicle? {
        val vehicleJson =
            getHomeViewModel().sessionPrefs.getStringOrDefault("selected_vehicle", "")
        // Gson parses into VehicleData; the reset value written by updateOnlineOfflineUi and
        // refreshVehicleStack is an empty string.
        val selectedVehicle = Gson().fromJson(vehicleJson, VehicleData::class.java)
        // The license number is split after its first character: "A12345" becomes "A" and "12345".
        // It must have at least one character when present, or substring throws.
        return selectedVehicle?.let {
            Vehicle(
                it.refVehicleId,
                it.color.toString(),
                it.brandName,
                it.licenseNumber?.substring(0, 1),
                it.licenseNumber?.substring(1),
                refVehicleCategoryId = it.refVehicleCategoryId
            )
        }
    }

    /**
     * Location turned on restarts tracking without prompting. Location turned off stops the
     * service and, while online, a vehicle type 1 driver with no active journey goes offline.
     */
    override fun onLocationStateChanged(enabled: Boolean) {
        if (enabled) {
            startLocationTracking(false)
        } else {
            stopLocationService()
            // If location is disabled while driver is online, go offline.
            if (isOnline) {
                val vehicleType = getRideViewModel().sessionPrefs.getVehicleType()
                if(vehicleType==1){
                    if (!rideViewModel.isJourneyActive) {


                        // Passing true runs the home-screen path that updates status and logs the
                        // offline analytics events.
                        reportOfflineStatus(true)
                    }
                }

            }
        }
    }

    /**
     * Permissions are checked by hand before the location calls, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        // Needs fine location and, on Android 10 and later, background location as well; otherwise
        // nothing happens.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            // Only runs when the stored last known location lacks a latitude or a longitude.
            if (getRideViewModel().sessionPrefs.getLastKnownLocation()?.latitude == null ||
                getRideViewModel().sessionPrefs.getLastKnownLocation()?.longitude == null
            ) {
                val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                val isGpsEnabled =
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // A disabled GPS and network provider is only logged; the fused location request
                // is still attempted.
                if (!isGpsEnabled && !isNetworkEnabled) {
                    RemoteLogger.logDebug("HomeActivity", "GPS is disabled")
                }
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)



                // setIntervalMillis replaces the 10000 ms passed to the builder, so updates are
                // requested every 1000 ms at high accuracy.
                val locationRequest = LocationRequest.Builder(10000)
                    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    .setIntervalMillis(1000)
                    .setMinUpdateIntervalMillis(1000)
                    .build()

                locationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        // Removing itself on the first result turns the request into a single fix.
                        fusedLocationClient?.removeLocationUpdates(this)
                    }
                }

                // The success listener is tied to this activity, so the Task API drops it when the
                // activity stops. A fresh request is made only when no cached location exists.
                fusedLocationClient?.lastLocation
                    ?.addOnSuccessListener(this) { location ->
                        // No cached location yet, so ask for a fresh one
                        if (location == null) {
                            locationCallback?.let { callback ->
                                fusedLocationClient?.requestLocationUpdates(
                                    locationRequest,
                                    callback,
                                    Looper.getMainLooper()
                                )
                            }
                        }
                    }
            }
        }
    }


    /**
     * The "journeyType" extra, defaulting to 1, is stored as "journey_type" before the accepted
     * journey is fetched, so the fetch sees the type.
     */
    fun handleOverlayAccept(intent: Intent?) {
        Log.d("HomeActivity", "handleAcceptFromOverlay")
        val journeyType = intent?.getIntExtra("journeyType", 1) ?: 1
        getRideViewModel().sessionPrefs.prefs.edit {
            putInt("journey_type", journeyType)
        }
        fetchAcceptedJourney()
    }

    /**
     * Same rule as the location-off path: only an online vehicle type 1 driver with no active
     * journey is reported offline.
     */
    fun goOfflineIfIdle() {

        if (isOnline) {
            val vehicleType = getRideViewModel().sessionPrefs.getVehicleType()
            if(vehicleType==1){
                if (!rideViewModel.isJourneyActive) {
                    reportOfflineStatus(true)
                }
            }

        }
    }
    /**
     * Renders either the online or the offline state from isOnline. The offline branch also clears
     * "selected_vehicle" and the online flag in prefs, so drawing the offline state changes stored
     * state as well.
     */
    fun updateOnlineOfflineUi() {
        val binding = mainContentBinding
        if (isOnline) {
            // While online, tracking restarts without prompting each time the UI is redrawn.
            startLocationTracking(false)
            binding.clNumberPlate.visibility = View.VISIBLE
            val vehicleType = getHomeViewModel().sessionPrefs.getVehicleType();
            // Vehicle type 2 dims the toggle, uses the on-journey plate background and shows
            // tvDubaiArabic in place of the registration view.
            if (vehicleType == 2) {
                binding.toggleButton.alpha = 0.24f
                binding.clNumberPlate.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_number_plate_on_journey,
                    null
                )
                binding.tvDubaiArabic.visibility = View.VISIBLE
                binding.tvVehicleRegistration.visibility = View.GONE
                // Prefers the cached vehicle, then the stored one, then an empty string:
                // registration "A" and number "12345" show as "A 12345".
                val number = vehicle?.let {
                    "${it.registration} ${it.number}"
                } ?: loadSavedVehicle()?.let {
                    "${it.registration} ${it.number}"
                } ?: ""

                binding.tvVehicleNumber.text = number
            } else {
                binding.tvDubaiArabic.visibility = View.GONE
                binding.tvVehicleRegistration.visibility = View.VISIBLE

                // Without either vehicle, the registration and number views keep their previous
                // text.
                vehicle?.run {
                    binding.tvVehicleRegistration.text = registration
                    binding.tvVehicleNumber.text = number
                } ?: loadSavedVehicle()?.run {
                    binding.tvVehicleRegistration.text = registration
                    binding.tvVehicleNumber.text = number
                }
            }
            // ResourceUtils.context must be set before this runs, or IllegalStateException is
            // thrown.
            binding.flOnlineOffline.setBackgroundColor(

                if (ResourceUtils.context == null) {
                    throw IllegalStateException("ResourceUtils not initialized with application context")
                } else ResourceUtils.context!!.resources.getColor(R.color.btn_online, null)
            )
            window.statusBarColor = getColor(R.color.btn_online)
            // The online bar takes a fixed height, while the offline state goes back to
            // wrap_content.
            setOnlineBarHeight(binding, true)
            binding.btnOffline.apply {
                // The two buttons swap their tags and tints between the online and offline states.
                tag = getString(R.string.btn_offline)

                backgroundTintList =
                    ContextCompat.getColorStateList(
                        this@HomeActivity,
                        R.color.btn_offline
                    )
                iconTint = ContextCompat.getColorStateList(
                    this@HomeActivity,
                    R.color.btn_offline
                )
            }
            binding.btnOnline.apply {
                tag = getString(R.string.btn_online)
                backgroundTintList =
                    ContextCompat.getColorStateList(
                        this@HomeActivity,
                        R.color.dark_green
                    )
                iconTint = ContextCompat.getColorStateList(
                    this@HomeActivity,
                    R.color.white
                )
            }
        } else {

            // Going offline wipes the stored vehicle and the prefs online flag, so the next launch
            // starts offline without a vehicle.
            getHomeViewModel().sessionPrefs.apply {
                setStringPref("selected_vehicle", "")
                setOnline(false)
            }
            // Same ResourceUtils.context precondition as the online branch.
            binding.flOnlineOffline.setBackgroundColor(

                if (ResourceUtils.context == null) {
                    throw IllegalStateException("ResourceUtils not initialized with application context")
                } else ResourceUtils.context!!.resources.getColor(R.color.btn_offline_hover, null)
            )
            window.statusBarColor = getColor(R.color.btn_offline_hover)
            setOnlineBarHeight(binding, false)
            binding.clNumberPlate.visibility = View.GONE
            binding.btnOffline.apply {
                tag = getString(R.string.btn_online)

                backgroundTintList =
                    ContextCompat.getColorStateList(this@HomeActivity, R.color.hover_green)
                iconTint = ContextCompat.getColorStateList(
                    this@HomeActivity,
                    R.color.white
                )
            }
            binding.btnOnline.apply {
                tag = getString(R.string.btn_offline)
                backgroundTintList =
                    ContextCompat.getColorStateList(
                        this@HomeActivity,
                        R.color.btn_offline
                    )
                iconTint = ContextCompat.getColorStateList(
                    this@HomeActivity,
                    R.color.btn_offline
                )
            }

        }
    }

    /**
     * Shows or hides only when the dialog's state differs, so repeated calls with the same value
     * do nothing.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading && !loadingDialog.isShowing()) {
            loadingDialog.show()
        } else if (!isLoading && loadingDialog.isShowing()) {
            loadingDialog.hide()
        }
    }
    /**
     * Online sets 120 dp converted to pixels as densityDpi / 160 × 120: at 480 dpi that is 3 × 120
     * = 360 px. Offline sets WRAP_CONTENT. The params are assigned back so the layout picks up the
     * change.
     */
    fun setOnlineBarHeight(binding: MainContentBinding, isOnline: Boolean) {
        val params = binding.flOnlineOffline.layoutParams

        if (isOnline) {
            // Set the height for the online state (120dp)
            params.height = (resources.displayMetrics.densityDpi / 160f * 120f).toInt()
        } else {
            // Reset back to wrap_content
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.flOnlineOffline.layoutParams = params
    }
    fun showMapError(error: String){
        // Shows the error anchored to the map frame through BaseActivity.showError.
        BaseActivity.showError(this, error, mainContentBinding.frameMap)
    }

    /**
     * Hides the recentre button and the home cards, stores the journey and its status in the ride
     * view model, adds JourneyFragment and stretches the map above the ride container.
     */
    fun showJourney(response: JourneyDetailsResponse) {
        if (mainContentBinding.fabRecenter.visibility == View.VISIBLE) {
            mainContentBinding.fabRecenter.visibility = View.GONE
        }
        if (mainContentBinding.cardReferAndEarn.visibility == View.VISIBLE) {
            mainContentBinding.cardReferAndEarn.visibility = View.GONE
        }
        if (mainContentBinding.cardUpcomingJourney.root.visibility == View.VISIBLE) {
            mainContentBinding.cardUpcomingJourney.root.visibility = View.GONE
        }
        // The details and status are stored before the fragment is added, so the fragment can read
        // them from the view model.
        getRideViewModel().setJourneyDetails(response)
        getRideViewModel().setJourneyStatus(response.data.journeyStatus)
        if (!::journeyFragment.isInitialized) {
            journeyFragment = JourneyFragment()
        }
        // An already visible fragment returns early, so neither the layout change nor
        // isJourneyShown runs again.
        if (journeyFragment.isVisible) {
            return
        }
        supportFragmentManager.commit {
            add(R.id.frame_journey, journeyFragment)
            addToBackStack("JourneyFragment")
        }
        window.statusBarColor = getColor(R.color.btn_offline_hover)
        // The online/offline bar is hidden for the duration of the journey view.
        mainContentBinding.flOnlineOffline.visibility = View.GONE

        // Stretch the map above the ride container
        val constraintSet = ConstraintSet()
        // The constraints are cloned from the current layout and only the map's four edges change:
        // top, start and end to the root, and bottom to the ride container's top.
        constraintSet.clone(mainContentBinding.rootLayout)
        val frameMapId = mainContentBinding.frameMap.id
        val rideContainerId = mainContentBinding.rideContainer.id
        val onlineOfflineId = mainContentBinding.flOnlineOffline.id
        val rootId = mainContentBinding.rootLayout.id
        constraintSet.connect(frameMapId, ConstraintSet.BOTTOM, rideContainerId, ConstraintSet.TOP)
        constraintSet.connect(frameMapId, ConstraintSet.END, rootId, ConstraintSet.END)
        constraintSet.connect(frameMapId, ConstraintSet.START, rootId, ConstraintSet.START)
        constraintSet.connect(frameMapId, ConstraintSet.TOP, rootId, ConstraintSet.TOP)
        constraintSet.applyTo(mainContentBinding.rootLayout)
        // From here on onResume stops restarting journey updates.
        isJourneyShown = true
    }

    /**
     * When PermissionUtils.missingPermissions(this) is empty the stack is hidden and nothing else changes. A non-empty list
     * from PermissionUtils.missingPermissionNames(this) clears "selected_vehicle" and the online flag in prefs, but not the
     * isOnline field.
     */
    fun refreshVehicleStack() {
        if (PermissionUtils.missingPermissions(this).isEmpty()) {
            binding.mainContent.stackView.visibility = View.GONE
            return
        }
        binding.mainContent.stackView.visibility = View.VISIBLE
        // vehicleList holds the missing permission names that the adapter displays.
        val vehicleList = PermissionUtils.missingPermissionNames(this)

        // Any missing permission clears the stored vehicle and the prefs online flag.
        if (vehicleList.isNotEmpty()) {
            getHomeViewModel().sessionPrefs.apply {
                setStringPref("selected_vehicle", "")
                setOnline(false)
            }
        }
        val existingAdapter = stackAdapter
        if (existingAdapter != null) {
            // An existing adapter is updated on the UI thread; the stack view keeps the same
            // adapter.
            runOnUiThread {
                existingAdapter.update(vehicleList)
            }
        } else {
            // The adapter gets the application context and stackListener, whose calls make a
            // manual tracking request.
            val newAdapter = StackAdapter(applicationContext, vehicleList, stackListener)
            stackAdapter = newAdapter

            binding.mainContent.stackView.setAdapter(stackAdapter)
            binding.mainContent.stackView.visibility = View.VISIBLE
        }
    }

    /**
     * Updates the field and sends the status with a vehicle id: the cached vehicle's id or,
     * without one, the "selected_vehicle_id" pref defaulting to an empty string. It does not
     * redraw the UI.
     */
    fun setOnlineStatus(isOnline : Boolean) {
        this.isOnline = isOnline

        if (vehicle != null) {
            getHomeViewModel().updateDriverStatus(
                isOnline,
                vehicle!!.vehicleId
            )
        } else {
            val vehicleId = getHomeViewModel().sessionPrefs.prefs.getString("selected_vehicle_id", "") ?: ""
            getHomeViewModel().updateDriverStatus(
                isOnline,
                vehicleId
            )
        }

    }

    /**
     * Does nothing unless isHomeScreen is true. Otherwise it sends the offline status and logs
     * "app_status_set" to Analytics and to ResourceUtils.cleverTap with the same two fields.
     */
    override fun reportOfflineStatus(isHomeScreen : Boolean) {

        if (isHomeScreen) {
            isOnline = false
            setOnlineStatus(false)
            // The vehicle type from prefs is converted by AppConfig.toClassification for both
            // events.
            val vehicle_classification = AppConfig.toClassification(getHomeViewModel().sessionPrefs.getVehicleType())
            val data = JSONObject().apply {
                put("status_set", "offline")
                put("vehicle_classification", vehicle_classification)
            }

            Analytics.getInstance().logEvent("app_status_set", data)

            val cc=hashMapOf<String, Any>(
                "status_set" to "offline",
                "vehicle_classification" to vehicle_classification
            )
            ResourceUtils.cleverTap?.pushEvent("app_status_set", cc)

        }
    }

    /**
     * Copies the journey offer extras into the sheet's arguments; a null intent shows nothing.
     * String extras that are missing are stored as null.
     */
    fun showJourneyAcceptSheet(intent: Intent?) {
        intent?.let {
            Log.d("HomeActivity","handleJourneyAccept: flag: ${it.getStringExtra("flag")}")

            val sheet = AcceptRejectBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("distance", it.getStringExtra("distance"))
                    putString("reason", it.getStringExtra("reason"))
                    putString("reasonId", it.getStringExtra("reasonId"))
                    putString("hasAddOns", it.getStringExtra("hasAddOns"))

                    putString("time", it.getStringExtra("time"))
                    putString("popupTimer", it.getStringExtra("popupTimer"))
                    // When the intent has no calculated timer, 30000 ms is used.
                    putLong("calculatedPopupTimer", it.getLongExtra("calculatedPopupTimer", 30000))

                    putString("pickupLatitude", it.getStringExtra("pickupLatitude"))
                    putString("pickupLocation", it.getStringExtra("pickupLocation"))

                    putString("notificationSentTime", it.getStringExtra("notificationSentTime"))
                    putString("pickupTime", it.getStringExtra("pickupTime"))

                    putString("pickupLongitude", it.getStringExtra("pickupLongitude"))
                    putString("refJourneyId", it.getStringExtra("refJourneyId"))
                    putString("name", it.getStringExtra("name"))
                    putString("journeyType", it.getStringExtra("journeyType"))
                    putString("customerRating", it.getStringExtra("customerRating"))
                    putString("incentive", it.getStringExtra("incentive"))
                    putString("fareEstimate", it.getStringExtra("fareEstimate"))
                }
            }

            // Any dismissal of the sheet fetches the accepted journey; the sheet does not say
            // whether it was accepted.
            sheet.dismissListener = {
                fetchAcceptedJourney()
            }

            sheet.show(supportFragmentManager, "AcceptRejectBottomSheet")
        }
    }


    fun showJourneySummary(intent: Intent?) {
        // A null intent still shows the sheet, with every field null.
        val data = CompleteJourneyEventData(
            refJourneyId = intent?.getStringExtra("refJourneyId"),
            totalFare = intent?.getStringExtra("totalFare"),
            paymentMode = intent?.getStringExtra("paymentMode"),
            totalDistance = intent?.getStringExtra("totalDistance"),
            totalTime = intent?.getStringExtra("totalTime"),
            customerName = intent?.getStringExtra("customerName")
        )

        val fragment = SheetDialogFragment()
        fragment.arguments = Bundle().apply {
            // CompleteJourneyEventData is put as a Parcelable under "complete_journey".
            putParcelable("complete_journey", data)
        }
        fragment.show(supportFragmentManager, "JourneySummaryBottomSheet")
    }

    /**
     * Shows the loader and requests the journey selected in the ride view model; the response
     * reaches the screen through the view model's observers.
     */
    fun fetchAcceptedJourney() {
        // Creates the dialog if onInitialize has not assigned it yet.
        if (!::loadingDialog.isInitialized) {
            loadingDialog = ProgressDialogHelper(this)
        }
        // The dialog is shown only while the activity is alive, but the request is sent either
        // way.
        if (!isFinishing && !isDestroyed) {
            loadingDialog.show()
        }
        val journeyViewModel = getRideViewModel()
        journeyViewModel.requestJourneyById(journeyViewModel.getSelectedJourneyId())
    }

}
