/*
 * Shows an incoming journey offer as a floating card drawn over other apps and sends the driver's
 * answer to the backend. onStartCommand builds the card from the start intent's string extras and
 * records the offer's start time, journey type and popup timer length. The suspend methods
 * acceptJourney, rejectJourney, navigateToPickup and cancelJourney read that recorded state, log
 * analytics, call JourneyRepository and then either open HomeActivity or stop the service.
 * onDestroy removes the card, cancels timers, location updates and this scope's coroutines. The
 * lateinit fields must be assigned before the first start command, because onStartCommand reads
 * sharedPreferencesUtil straight away.
 */
package com.evsatix.driver.presentation.service

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.audio.AppPrefs
import app.audio.JourneyType
import app.audio.RemoteLogger
import app.util.CommonUtils
import app.location.FareClickListener
import app.journey.ClickDispatcher
import app.journey.FetchLocationCallback
import app.location.DispatchTimer
import app.location.LocationServiceBase
import app.location.OverlayServiceTask
import metrics.Analytics
import app.data.repository.JourneyRepository
import app.util.DateUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.request.AcceptJourney
import com.evsatix.driver.data.model.request.CancelJourneyRequest
import com.evsatix.driver.data.model.request.ChangeJourneyStatusRequest
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.OverlayLayoutBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope on the IO dispatcher. Cancelling the job in onDestroy cancels
 * every coroutine launched from this scope.
 */
class DispatchOverlayService : LocationServiceBase(), CoroutineScope {

    /**
     * Non-null only while the card is attached to the window manager. onStartCommand checks it so
     * that a repeated start command does not add a second card.
     */
    var overlayBinding: OverlayLayoutBinding? = null
    /**
     * Created lazily and read only in saveJourneyTypeAndExit to decide whether HomeActivity can be
     * opened.
     */
    private val keyguardManager by lazy {
        getSystemService(KeyguardManager::class.java)
    }

    /**
     * Set to "accept", "reject" or "view" by the action methods and cleared to "" in onDestroy.
     */
    var currentAction: String = ""

    /**
     * A SupervisorJob means one failed child coroutine does not cancel the other children.
     */
    private val job = SupervisorJob()
    private val ioContext = Dispatchers.IO + job
    /**
     * Popup timer length in milliseconds, taken from the calculatedPopupTimer extra. It is sent as
     * text in the analytics events. It stays 0 for vehicle type 2, because that branch never sets
     * it.
     */
    var startTime: Long = 0
    private var responseTime: Long = 0
    /**
     * Decided in onStartCommand from the journeyType extra and passed to saveJourneyTypeAndExit
     * after a successful action.
     */
    private var journeyType: JourneyType = JourneyType.ON_DEMAND
    /**
     * Holds only the vehicle-type-2 timer, so that onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    lateinit var journeyRepository: JourneyRepository
    lateinit var geocoder: Geocoder
    private var windowManager: WindowManager? = null

    lateinit var sharedPreferencesUtil: AppPrefs

    /**
     * Tracks journey timing for accept/reject events
     * journeyTimestamp: When overlay first appeared (corrected for elapsed real time)
     * currentAction: User's current action state (accept, reject, view)
     */
    var journeyTimestamp: Long = 0

    /**
     * Created only when location permission is granted and the stored last-known location has no
     * latitude or longitude. Otherwise onDestroy has no updates to remove.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null
    var locationCallback: FetchLocationCallback? = null

    /**
     * Read from the action_from extra. onDestroy compares it to decide whether to broadcast
     * finish_activity.
     */
    private var actionFrom: String = ""

    companion object {
        /**
         * Base for the numeric codes passed to OverlayServiceTask and FetchLocationCallback, as
         * DEFAULT_VALUE + n, which gives 0 to 4.
         */
        const val DEFAULT_VALUE = 0

        /** The service's start intent: every entry of the offer push's data as a String extra. */
        fun buildServiceIntent(context: Context, data: Map<String, String>) =
            Intent(context, DispatchOverlayService::class.java).apply { data.forEach { (k, v) -> putExtra(k, v) } }
    }

    /**
     * Calls super.onStartCommand on every start, but builds the card only on the first start that
     * finds no card showing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (overlayBinding == null) {
            // Calculate when this journey started with timestamp correction
            val elapsedRealTimeOffset =
                sharedPreferencesUtil.prefs.getLong("elapsed_real_time_offset", DEFAULT_VALUE.toLong())
            // Stores the wall-clock time minus the saved offset. getElapsedSeconds subtracts the
            // same offset again, so the two offsets cancel as long as the pref does not change.
            journeyTimestamp = System.currentTimeMillis() - elapsedRealTimeOffset

            // True when fine location is granted and, from Android Q on, background location is
            // also granted. Below Q only fine location is needed.
            val so = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                            ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED)

            if (so) {
                val isFetchLat = sharedPreferencesUtil.getLastKnownLocation()?.latitude != null
                val isFetchLng = sharedPreferencesUtil.getLastKnownLocation()?.longitude != null
                // A location fetch starts only when the stored last-known location lacks either
                // coordinate. A stored full fix skips all of this.
                if (!isFetchLat || !isFetchLng) {
                    val locationManager =
                        getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val isNetworkEnabled =
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    // Only logs when both GPS and network providers are off. The fetch below still
                    // goes ahead.
                    if (!isGpsEnabled && !isNetworkEnabled) {
                        RemoteLogger.logInfo("DispatchOverlayService", "GPS is disabled", "", emptyMap())
                    }
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
                    // The builder's 10000 ms interval is replaced by setIntervalMillis(1000), so
                    // the request built here asks for a 1000 ms interval at high accuracy.
                    val locationRequest = LocationRequest.Builder(10000).apply {
                        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        setIntervalMillis(1000)
                        setMinUpdateIntervalMillis(1000)
                    }.build()

                    // Kept in a field so that onDestroy can pass it to removeLocationUpdates.
                    locationCallback = FetchLocationCallback(
                        this,
                        DEFAULT_VALUE + 1
                    )

                    // The success listener runs on this single background thread, not on the main
                    // thread. The fetched location is handed to ClickDispatcher with the request
                    // and code 18.
                    val executor = Executors.newSingleThreadExecutor()
                    fusedLocationClient?.lastLocation?.addOnSuccessListener(
                        executor,
                        OnSuccessListener { ClickDispatcher(this, locationRequest, 18)(it) }
                    )
                }
            }

            overlayBinding =
                OverlayLayoutBinding.inflate(getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            // Width is the screen width minus 20 dp on each side. If dpToPx(20) gives 60 on a
            // 1080-pixel screen, the card is 960 pixels wide.
            val params = WindowManager.LayoutParams(
                resources.displayMetrics.widthPixels - 2 * CommonUtils.dpToPx(20),
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT,
            )
            // The card is placed against the bottom edge and lifted 30 dp by y, because with
            // bottom gravity y counts up from the bottom.
            params.gravity = Gravity.BOTTOM

            params.y = CommonUtils.dpToPx(30)

            windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission, and addView
            // throws if it is missing. FLAG_NOT_FOCUSABLE keeps key input with the app underneath.
            windowManager?.addView(overlayBinding?.root, params)
            // Shared flag, set back to false in onDestroy.
            ZedDriverApplication.overlayShowing = true

            actionFrom = intent?.getStringExtra("action_from") ?: ""

            overlayBinding?.let { binding ->
                val approximatedTime = intent?.getStringExtra("time")
                val bonusReward = intent?.getStringExtra("incentive").orEmpty()
                val approximatedPrice = intent?.getStringExtra("fareEstimate").orEmpty()
                val hasAddOns = intent?.getStringExtra("hasAddOns")
                val journeyTypeCode = intent?.getStringExtra("journeyType")

                // Only the exact string "1" selects on-demand. Any other value, including a
                // missing extra, takes the scheduled branch.
                if (journeyTypeCode == "1") {
                    journeyType = JourneyType.ON_DEMAND
                    binding.tvPickupTime.visibility = View.GONE
                    binding.tvApproxTimeAwaySmall.text = "$approximatedTime mins ${getString(R.string.away)}"
                    binding.tvApproxTimeAwayLarge.text = "$approximatedTime mins ${getString(R.string.away)}"

                    // A bonus counts only if it is non-empty and not "0". With a bonus, the small
                    // time label sits beside it; without one, the large label is shown instead.
                    if (bonusReward.isNotEmpty() && bonusReward != "0") {
                        binding.tvBonusReward.text =
                            getString(R.string.bonus_reward, bonusReward)
                        binding.tvBonusReward.visibility = View.VISIBLE
                        binding.tvApproxTimeAwaySmall.visibility = View.VISIBLE
                        binding.tvApproxTimeAwayLarge.visibility = View.GONE
                    } else {
                        binding.tvBonusReward.visibility = View.GONE
                        binding.tvApproxTimeAwaySmall.visibility = View.GONE
                        binding.tvApproxTimeAwayLarge.visibility = View.VISIBLE
                    }
                    // With no price, or a price of "0", the price view keeps whatever visibility
                    // the layout gives it.
                    if (approximatedPrice.isNotEmpty() && approximatedPrice != "0") {
                        binding.tvApproxPrice.text =
                            getString(R.string.amout_fmt, approximatedPrice)
                        binding.tvApproxPrice.visibility = View.VISIBLE
                    }
                } else {
                    journeyType = JourneyType.SCHEDULED
                    // Pins linMain below tvPickupTime with 4 dp margins, so the scheduled card has
                    // room for the pickup time line above it.
                    val constraintLayoutParams =
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    constraintLayoutParams.setMargins(
                        CommonUtils.dpToPx(4),
                        0,
                        CommonUtils.dpToPx(4),
                        CommonUtils.dpToPx(4)
                    )
                    constraintLayoutParams.startToStart =
                        ConstraintLayout.LayoutParams.PARENT_ID
                    constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    constraintLayoutParams.bottomToBottom =
                        ConstraintLayout.LayoutParams.PARENT_ID
                    constraintLayoutParams.topToBottom = R.id.tvPickupTime
                    binding.linMain.layoutParams = constraintLayoutParams

                    binding.tvLabelScheduled.visibility = View.VISIBLE
                    // Only the exact string "true" shows the add-on label and the upcoming-journey
                    // title.
                    if (hasAddOns == "true") {
                        binding.tvLabelScheduled.text = getString(R.string.upcoming_journey)
                        binding.tvLabelAddOn.visibility = View.VISIBLE
                    } else {
                        binding.tvLabelScheduled.text = getString(R.string.scheduled_journey)
                        binding.tvLabelAddOn.visibility = View.GONE
                    }

                    // ResourceUtils.context must be non-null before a scheduled journey is shown, or this throws
                    // IllegalStateException.
                    val pickupContext = ResourceUtils.context
                        ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                    val pickupText =
                        "${pickupContext.resources.getString(R.string.pickup)} ${DateUtils.formatDate(intent?.getStringExtra("pickupTime")?.uppercase(), "hh:mm a")}"
                    binding.tvPickupTime.text = pickupText

                    binding.tvTimeToReach.visibility = View.VISIBLE
                    val pickupTime: String? = intent?.getStringExtra("pickupTime")
                    // Uses the same offset-corrected clock as journeyTimestamp. The minute count
                    // is passed both to choose the plural form and to fill it in.
                    val currentTime =
                        System.currentTimeMillis() - sharedPreferencesUtil.prefs.getLong("elapsed_real_time_offset", 0L)
                    val minutesUntilPickup = DateUtils.minutesUntil(currentTime, pickupTime)
                    val quantityContext = ResourceUtils.context
                        ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                    binding.tvTimeToReach.text = quantityContext.resources.getQuantityString(
                        R.plurals.mins_to_reach,
                        minutesUntilPickup,
                        minutesUntilPickup
                    )
                }
                // The address and distance lines are filled the same way for both journey types.
                binding.tvAddress.text = intent?.getStringExtra("pickupLocation")
                binding.tvDistance.text =
                    "${intent?.getStringExtra("distance")} km away"
                // Vehicle type 2 hides the countdown text and the close button, so this branch
                // starts no DispatchTimer with a popup length.
                val isBackgroundMode = sharedPreferencesUtil.getVehicleType() == 2
                if (isBackgroundMode) {
                    binding.tvTimer.visibility = View.GONE
                    binding.ivClose.visibility = View.GONE
                } else {
                    binding.tvTimer.visibility = View.VISIBLE
                    binding.ivClose.visibility = View.VISIBLE
                    // Falls back to 30000 ms when the extra is missing or the intent is null.
                    startTime = intent?.getLongExtra("calculatedPopupTimer", 30000) ?: 30000L
                    DispatchTimer(startTime, this, intent).start()
                }
                // Vehicle type 2 starts a DispatchTimer without a popup length and keeps it in
                // countDownTimer. Its button reads view details instead of accept.
                if (sharedPreferencesUtil.getVehicleType() == 2) {
                    countDownTimer =
                        DispatchTimer(this, intent).start()
                    binding.footerButton.btnContinue.text = getString(R.string.view_details)
                } else {
                    binding.footerButton.btnContinue.text = getString(R.string.accept)
                }
                // The button gets a solid green rounded rectangle built in code, using the
                // standard corner radius dimension.
                val cornerRadius = resources.getDimension(R.dimen.standard_corner_radius_or)
                val gradientDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    this.cornerRadius = cornerRadius
                    setColor(ContextCompat.getColor(this@DispatchOverlayService, R.color.green_primary))
                }
                binding.footerButton.btnContinue.background = gradientDrawable
                // The main button is handed to FareClickListener with the binding, code 3 and the
                // start intent, wrapped in ResourceUtils' debounce.
                ResourceUtils.setDebouncedClickListener(
                    binding.footerButton.btnContinue,
                    FareClickListener(
                        this@DispatchOverlayService,
                        binding,
                        3,
                        intent
                    )
                )

                // The close button goes through ClickDispatcher with the start intent and code 19,
                // also debounced.
                ResourceUtils.setDebouncedClickListener(
                    binding.ivClose,
                    { view -> ClickDispatcher(
                        this@DispatchOverlayService,
                        intent,
                        19
                    )(view) }
                )
            }

            // Posted to the main looper with code 0 after the card is built, so it runs once this
            // start command has returned.
            Handler(Looper.getMainLooper()).post(
                OverlayServiceTask(this,
                    DEFAULT_VALUE
                )
            )
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Runs the accept flow: it logs the accept event, sends the accept request and, on success,
     * records the journey type and leaves through saveJourneyTypeAndExit. On failure it posts code
     * 2 and does not stop the service itself.
     */
    suspend fun acceptJourney(intent: Intent?) {
        // The close button is made unclickable first, so the driver cannot reject while the accept
        // is in flight.
        overlayBinding?.ivClose?.isClickable = false
        currentAction = "accept"
        val category = sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
        val time = getElapsedSeconds(journeyTimestamp)
        val hasAddOns = intent?.getStringExtra("hasAddOns")
        val displayTime = intent?.getStringExtra("time")
        val distance = intent?.getStringExtra("distance")
        // A journeyType extra that is present must be numeric, or toInt throws
        // NumberFormatException. A missing extra gives a null name.
        val journeyTypeName = intent?.getStringExtra("journeyType")?.let { JourneyType.toJourneyType(it.toInt())?.label }
        val receiveTime = DateUtils.formatDate(intent?.getStringExtra("notificationSentTime"), "hh:mm:ss a")
        val buzzerShown = DateUtils.formatMillis("hh:mm:ss a", sharedPreferencesUtil.getNotificationReceivedTime())
        val journeyId = intent?.getStringExtra("refJourneyId")
        val incentive = intent?.getStringExtra("incentive")
        // The same fields go to two sinks: DateUtils.logJourneyEvent and
        // CommonUtils.sendBuzzerShownEvent. Both report elapsed seconds since the card appeared.
        DateUtils.logJourneyEvent(category, "accept", time, hasAddOns, displayTime, distance,
            journeyTypeName, startTime.toString(), receiveTime, buzzerShown, journeyId, incentive)
        val vehicleCat = sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
        CommonUtils.sendBuzzerShownEvent(
            vehicleCat,
            "accept",
            getElapsedSeconds(journeyTimestamp),
            hasAddOns,
            displayTime,
            distance,
            journeyTypeName,
            startTime.toString(),
            receiveTime,
            DateUtils.formatMillis(
                "hh:mm:ss a",
                sharedPreferencesUtil.getNotificationReceivedTime(),
            ),
            intent?.getStringExtra("refJourneyId"),
            intent?.getStringExtra("incentive"),

        )
        val requestJourneyID = intent?.getStringExtra("refJourneyId")
        // Saves the offered journey id before the call, so it is stored whether or not the accept
        // succeeds.
        sharedPreferencesUtil.setStringPref("selected_journey_id", requestJourneyID.orEmpty())

        val request = AcceptJourney(
            latitude = sharedPreferencesUtil.getLastKnownLocation()?.latitude,
            location = null,
            longitude = sharedPreferencesUtil.getLastKnownLocation()?.longitude,
            refJourneyId = requestJourneyID,
            refVehicleId = sharedPreferencesUtil.prefs.getString("selected_vehicle_id", "") ?: "",
            vehicleCategoryType = sharedPreferencesUtil.getVehicleType(),
        )

        // Reverse geocoding runs only when a longitude is stored. If it is skipped or returns
        // null, the saved current_address pref is used instead.
        val location = sharedPreferencesUtil.getLastKnownLocation()?.longitude?.let {
            journeyRepository.reverseGeocode(
                geocoder,
                sharedPreferencesUtil.getLastKnownLocation()?.latitude,
                it
            )
        }
        request.location =
            location
                ?: journeyRepository.preferences?.getStringOrDefault("current_address", "")

        // Measures only the safeApiCall round trip in milliseconds. It is logged to Analytics as
        // accept_api_call whatever the result.
        val startCallTime = System.currentTimeMillis()
        val result = journeyRepository.safeApiCall {
            journeyRepository.acceptJourney(request)
        }
        responseTime = System.currentTimeMillis() - startCallTime
        val json = JSONObject()
        json.put("response_time", responseTime)
        Analytics.getInstance().logEvent("accept_api_call", json)

        // Any result that is not Resource.Success, errors included, takes the failure path.
        when (result.convertResource(result)) {
            is Resource.Success -> {
                val requestID = requestJourneyID
                RemoteLogger.logInfo(
                    "Accept Journey", "Overlay Success $requestID", "", emptyMap()
                )
                saveJourneyTypeAndExit(journeyType)
            }

            else -> {
                val requestID = requestJourneyID
                // The failure path posts code 2 (DEFAULT_VALUE + 2) to OverlayServiceTask on the
                // main thread.
                RemoteLogger.logError("Accept Journey", "Overlay Failure $requestID", null)
                Handler(Looper.getMainLooper()).post(
                    OverlayServiceTask(this,
                        DEFAULT_VALUE + 2
                    )
                )
            }
        }
    }

    /**
     * The reason, reasonId and refJourneyId extras must all be present, because the request is
     * built with !! and a missing one throws NullPointerException before any network call.
     */
    suspend fun cancelJourney(intent: Intent?) {
        val requestJourneyID = intent?.getStringExtra("refJourneyId")
        sharedPreferencesUtil.setStringPref("selected_journey_id", requestJourneyID.orEmpty())

        // The first argument is always an empty string. The address comes from the saved
        // current_address pref, not from geocoding.
        val request = CancelJourneyRequest(
            "",
            sharedPreferencesUtil.getStringOrDefault("current_address", ""),
            sharedPreferencesUtil.getLastKnownLocation()?.latitude,
            sharedPreferencesUtil.getLastKnownLocation()?.longitude,
            intent?.getStringExtra("reason")!!,
            intent.getStringExtra("reasonId")!!,
            requestJourneyID!!
        )
        val result = journeyRepository.safeApiCall { journeyRepository.cancelJourney(request) }
        // Error shows a toast and stops the service. Success opens HomeActivity when possible and
        // stops the service. Any other Resource state does nothing and leaves the card up.
        when (result.convertResource(result)) {
            is Resource.Error -> {
                val refJourneyID = requestJourneyID
                RemoteLogger.logError(
                    "Journey Updates", "Overlay Taxi Cancel Failure $refJourneyID", null
                )
                // The toast text is loaded through ResourceUtils.context, so a missing context
                // throws here before the service stops.
                val resourceContext = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                Toast.makeText(
                    applicationContext,
                    resourceContext.resources.getString(R.string.some_error_occurred),
                    Toast.LENGTH_LONG
                ).show()
                stopSelf()
            }

            is Resource.Success -> {
                val refJourneyID = requestJourneyID
                RemoteLogger.logInfo(
                    "Journey Updates", "Overlay Taxi Cancel Success $refJourneyID", "", emptyMap()
                )
                saveJourneyTypeAndExit(journeyType)
                stopSelf()
            }

            else -> Unit
        }
    }

    /**
     * Runs the view-details flow: it logs a "view" event, sends a ChangeJourneyStatusRequest and
     * stops the service on both success and failure. A failure first posts code 3.
     */
    suspend fun navigateToPickup(intent: Intent?) {
        currentAction = "view"
        val category = sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
        val time = getElapsedSeconds(journeyTimestamp)
        val hasAddOns = intent?.getStringExtra("hasAddOns")
        val displayTime = intent?.getStringExtra("time")
        val distance = intent?.getStringExtra("distance")
        val journeyTypeName = intent?.getStringExtra("journeyType")?.let { JourneyType.toJourneyType(it.toInt())?.label }
        val receiveTime = DateUtils.formatDate(intent?.getStringExtra("notificationSentTime"), "hh:mm:ss a")
        val buzzerShown = DateUtils.formatMillis("hh:mm:ss a", sharedPreferencesUtil.getNotificationReceivedTime())
        val journeyId = intent?.getStringExtra("refJourneyId")
        val incentive = intent?.getStringExtra("incentive")
        DateUtils.logJourneyEvent(category, "view", time, hasAddOns, displayTime, distance,
            journeyTypeName, startTime.toString(), receiveTime, buzzerShown, journeyId, incentive)
        val vehicleCat = sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
        CommonUtils.sendBuzzerShownEvent(
            vehicleCat,
            "view",
            getElapsedSeconds(journeyTimestamp),
            hasAddOns,
            displayTime,
            distance,
            journeyTypeName,
            startTime.toString(),
            receiveTime,
            DateUtils.formatMillis(
                "hh:mm:ss a",
                sharedPreferencesUtil.getNotificationReceivedTime(),
            ),
            intent?.getStringExtra("refJourneyId"),
            intent?.getStringExtra("incentive"),
        )
        // Like accept, this saves the journey id before the request is made.
        val requestJourneyID = intent?.getStringExtra("refJourneyId")
        sharedPreferencesUtil.setStringPref("selected_journey_id", requestJourneyID.orEmpty())

        // The vehicle category type is fixed at 2 for this call: only type 2 views a journey.
        val request = ChangeJourneyStatusRequest(
            latitude = sharedPreferencesUtil.getLastKnownLocation()?.latitude,
            location = null,
            longitude = sharedPreferencesUtil.getLastKnownLocation()?.longitude,
            refJourneyId = requestJourneyID,
            refVehicleId = sharedPreferencesUtil.prefs.getString("selected_vehicle_id", "") ?: "",
            vehicleCategoryType = 2,
        )

        // Same location rule as acceptJourney: geocode when a longitude is stored, otherwise use
        // the saved current_address.
        val location = sharedPreferencesUtil.getLastKnownLocation()?.longitude?.let {
            journeyRepository.reverseGeocode(
                geocoder,
                sharedPreferencesUtil.getLastKnownLocation()?.latitude,
                it
            )
        }
        request.location =
            location
                ?: journeyRepository.preferences?.getStringOrDefault("current_address", "")

        val result = journeyRepository.safeApiCall { journeyRepository.navigateToPickup(request) }
        when (result.convertResource(result)) {
            is Resource.Success -> {
                val requestID = requestJourneyID
                RemoteLogger.logInfo(
                    "Journey Updates", "Overlay Navigate to pickup Success $requestID", "", emptyMap()
                )
                // saveJourneyTypeAndExit already calls stopSelf, so the extra stopSelf here only
                // repeats the request.
                saveJourneyTypeAndExit(journeyType)
                stopSelf()
            }

            else -> {
                val requestID = requestJourneyID
                RemoteLogger.logError(
                    "Journey Updates", "Overlay Navigate to pickup Failure $requestID", null
                )
                // Code 3 is posted before stopSelf, so the task is queued on the main looper ahead
                // of onDestroy.
                Handler(Looper.getMainLooper()).post(
                    OverlayServiceTask(this,
                        DEFAULT_VALUE + 3
                    )
                )
                stopSelf()
            }
        }
    }

    /**
     * Runs the reject flow: it logs a "reject" event, sends a RejectJourneyRequest and always
     * stops the service. A failure first posts code 4. It does not open HomeActivity or save the
     * journey id.
     */
    suspend fun rejectJourney(intent: Intent?) {
        // The main button is disabled so that an accept cannot start while the reject is in
        // flight.
        overlayBinding?.footerButton?.btnContinue?.isClickable = false
        currentAction = "reject"
        val category = sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
        val time = getElapsedSeconds(journeyTimestamp)
        val hasAddOns = intent?.getStringExtra("hasAddOns")
        val displayTime = intent?.getStringExtra("time")
        val distance = intent?.getStringExtra("distance")
        val journeyTypeName = intent?.getStringExtra("journeyType")?.let { JourneyType.toJourneyType(it.toInt())?.label }
        // The popup timer length, sent in the same slot that accept and view fill with startTime.
        val stayAwake = startTime.toString()
        val notificationTime = DateUtils.formatDate(intent?.getStringExtra("notificationSentTime"), "hh:mm:ss a")
        val buzzerShown = DateUtils.formatMillis("hh:mm:ss a", sharedPreferencesUtil.getNotificationReceivedTime())
        val journeyId = intent?.getStringExtra("refJourneyId")
        val incentive = intent?.getStringExtra("incentive")
        DateUtils.logJourneyEvent(category, "reject", time, hasAddOns, displayTime, distance,
            journeyTypeName, stayAwake, notificationTime, buzzerShown, journeyId, incentive)
        val vehicleCat = sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
        CommonUtils.sendBuzzerShownEvent(
            vehicleCat,
            "reject",
            getElapsedSeconds(journeyTimestamp),
            hasAddOns,
            displayTime,
            distance,
            journeyTypeName,
            stayAwake,
            notificationTime,
            DateUtils.formatMillis(
                "hh:mm:ss a",
                sharedPreferencesUtil.getNotificationReceivedTime(),
            ),
            intent?.getStringExtra("refJourneyId"),
            intent?.getStringExtra("incentive"),
        )
        val requestJourneyID: String? = intent?.getStringExtra("refJourneyId")

        // The request carries the vehicle category id from prefs, not the selected vehicle id that
        // accept and view send.
        val request = RejectJourneyRequest(requestJourneyID).apply {
            latitude = sharedPreferencesUtil.getLastKnownLocation()?.latitude
            longitude = sharedPreferencesUtil.getLastKnownLocation()?.longitude
            refVehicleCategoryId =
                sharedPreferencesUtil.prefs.getString("refVehicleCategoryId", "") ?: ""
            vehicleCategoryType = sharedPreferencesUtil.getVehicleType()
        }

        val result = journeyRepository.safeApiCall {
            journeyRepository.rejectJourney(request)
        }
        // Both log lines print the whole request object through its toString.
        when (result.convertResource(result)) {
            is Resource.Success -> {
                RemoteLogger.logInfo(
                    "Reject Journey", "Overlay success $request Background Success", "", emptyMap()
                )
                stopSelf()
            }

            else -> {
                RemoteLogger.logError(
                    "Reject Journey", "Overlay error $request Background Failure", null
                )
                // Code 4 is posted to the main thread before stopSelf, so it is queued ahead of
                // onDestroy.
                Handler(Looper.getMainLooper())
                    .post(
                        OverlayServiceTask(this,
                            DEFAULT_VALUE + 4
                        )
                    )
                stopSelf()
            }
        }
    }

    /**
     * Started-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Undoes what onStartCommand set up. It posts code 1 and cancels the coroutine job, so any
     * in-flight action coroutine in this scope is cancelled.
     */
    override fun onDestroy() {
        RemoteLogger.logDebug("DispatchOverlayService", "onDestroy")
        // removeView throws if the view is not attached, which includes a null root when the card
        // was never built.
        windowManager?.removeView(overlayBinding?.root)
        ZedDriverApplication.overlayShowing = false
        countDownTimer?.cancel()
        journeyTimestamp = 0
        currentAction = ""
        postToMainThread()
        job.cancel()
        // Updates are removed only when both the client and the callback were created in
        // onStartCommand.
        fusedLocationClient?.let { client ->
            locationCallback?.let { callback -> client.removeLocationUpdates(callback) }
        }

        // The broadcast is limited to this app's own package by setPackage.
        if (actionFrom == "DispatchOverlayActivity") {
            Intent("finish_activity").setPackage(packageName).also { intentFinish -> sendBroadcast(intentFinish) }
        }
        super.onDestroy()
    }

    /**
     * Every coroutine launched from this scope runs on Dispatchers.IO under the service's job.
     */
    override val coroutineContext: CoroutineContext
        get() = ioContext

    /**
     * Returns whole seconds since the card appeared, as a string. With an offset of 2000, a card
     * shown at wall time 1,000,000 stores 998,000. An action at 1,045,500 gives (1,045,500 − 2000
     * − 998,000) / 1000 = 45, because integer division drops the 500 ms.
     */
    fun getElapsedSeconds(journeyTimestamp: Long): String {
        val elapsedRealTimeOffset =
            sharedPreferencesUtil.prefs.getLong("elapsed_real_time_offset", DEFAULT_VALUE.toLong())
        val currentTime = System.currentTimeMillis()
        val elapsedSeconds = (currentTime - elapsedRealTimeOffset - journeyTimestamp) / 1000
        return elapsedSeconds.toString()
    }

    /**
     * Saves the journey type code to the journey_type pref. HomeActivity is opened only when the
     * keyguard is not locked, and the service is always stopped.
     */
    fun saveJourneyTypeAndExit(
        type: JourneyType
    ) {
        val journeyTypeCode = type.value
        // apply writes asynchronously, so HomeActivity may start before the value reaches disk,
        // although the in-memory prefs already hold it.
        sharedPreferencesUtil.prefs.edit().putInt("journey_type", journeyTypeCode).apply()
        // Check if screen is locked (even if showWhenLocked is active)
        if (!keyguardManager.isKeyguardLocked) {
            // Starting from a Service needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK also clears the
            // existing task, so HomeActivity becomes its root.
            val i = Intent(
                this@DispatchOverlayService, HomeActivity::class.java
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                putExtra("fromOverlay", true)
                putExtra("journeyType", journeyTypeCode)
            }
            startActivity(i)
        }
        // Runs whether or not HomeActivity was opened, so on a locked screen the card closes
        // without opening HomeActivity.
        stopSelf()
    }

    /**
     * Called only from onDestroy. It posts code 1 (DEFAULT_VALUE + 1) to the main looper, where it
     * runs after onDestroy returns.
     */
    fun postToMainThread() {
        Handler(Looper.getMainLooper()).post(
            OverlayServiceTask(this,
                DEFAULT_VALUE + 1
            )
        )
    }
}
