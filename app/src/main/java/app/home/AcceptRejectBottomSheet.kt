/*
 * Shows an incoming journey offer in a bottom sheet, and lets the driver either accept it or, when
 * the stored vehicle type is 2, open the route to pickup. onCreate marks the sheet as showing and
 * records the server time. onViewCreated fills the views from string arguments, may fetch a first
 * device location, starts the countdown for the sheet, and attaches four JourneyResultObserver
 * instances to view-model results. Accept and view both log the offer to two analytics sinks using
 * the seconds elapsed since startTime, then store the journey id; accept also sends an
 * AcceptJourney request on the IO dispatcher.
 */
package app.home

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.util.DateUtils
import app.audio.JourneyType
import app.audio.RemoteLogger
import app.cancel.DelegatingObserver
import app.di.AppViewModelFactory
import app.journey.FetchLocationCallback
import app.pin.CountdownHandler
import app.tasks.ContextTask
import app.util.CommonUtils
import app.viewmodel.JourneyViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.request.AcceptJourney
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.BottomSheetAcceptRejectBinding
import com.evsatix.driver.presentation.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.Executors

class AcceptRejectBottomSheet : BottomSheetDialogFragment() {

    val viewModel: JourneyViewModel by viewModels()
    /**
     * Set only for vehicle types other than 2, from the calculatedPopupTimer argument. For type 2
     * it stays 0, so the analytics send "0" as the popup timer.
     */
    var timerDuration = 0L
    private var dismissTimer: CountDownTimer? = null
    private var routeTimer: CountDownTimer? = null
    var isClosed = false
    var dismissListener: (() -> Unit)? = null
    /**
     * Server-clock millis taken in onCreate and reset to 0 in onDestroy. It is the base for every
     * elapsed-seconds value sent to analytics.
     */
    var startTime: Long = 0L
    /**
     * Holds "view" or "accept" once the driver acts, and is cleared in onDestroy.
     */
    var action = ""
    /**
     * Kept in a field so onDestroy can pass the same instance to removeLocationUpdates.
     */
    var locationCallback: FetchLocationCallback? = null
    var fusedLocationClient: FusedLocationProviderClient? = null
    lateinit var binding: BottomSheetAcceptRejectBinding


    override fun getTheme() = R.style.TransparentBottomSheet

    /**
     * Makes the viewModels() delegate build JourneyViewModel through AppViewModelFactory. It calls
     * requireContext, so it only works once the fragment is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory.from(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZedDriverApplication.isRideSheetShowing = true
        // Taken in onCreate rather than on a click, so the time-to-act figures count from when the
        // sheet was created.
        startTime = viewModel.getServerTimeMillis()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAcceptRejectBinding.inflate(inflater)
        // Placeholder label; onViewCreated overwrites it for both vehicle-type branches.
        binding.footerButton.btnContinue.text = getString(R.string.text_btn_top)
        return binding.root
    }

    override fun onDestroy() {
        ZedDriverApplication.isRideSheetShowing = false
        // The offer alarm started in onViewCreated stops with the sheet.
        SheetDismissOrAlarmTask(this, 1).run()
        // Stops location updates only if onViewCreated created a callback. Otherwise both fields
        // are null and nothing happens.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        val context = requireContext()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Cancel all notifications for this app
        for (sbn in notificationManager.activeNotifications) {
            // Only notifications posted under this app's package are cancelled, so other apps'
            // notifications are left alone.
            if (sbn.packageName == context.packageName) {
                notificationManager.cancel(sbn.id)
            }
        }

        // Posts dismiss to the main looper and checks isAdded there, so calling it while the
        // fragment is being destroyed does no harm.
        dismissNow()
        startTime = 0L
        action = ""
        super.onDestroy()
    }

    /**
     * Subtracts on the server clock and truncates with integer division. For example, a start of
     * 1_000_000 and a current time of 1_012_900 give "12".
     */
    fun getElapsedSeconds(startTime: Long): String {
        val currentTime = viewModel.getServerTimeMillis()
        val elapsedSeconds = (currentTime - startTime) / 1000
        return elapsedSeconds.toString()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ZedDriverApplication.isRideSheetShowing = false

        // Only the string "1" counts as on-demand; a missing or different journeyType argument
        // means scheduled.
        val isOnDemand = arguments?.getString("journeyType") == "1"
        var journeyType = if (isOnDemand) JourneyType.ON_DEMAND else JourneyType.SCHEDULED
        dismissListener?.let { listener ->
            // Status code 2 always reports the journey as on-demand
            if (viewModel.sharedPreferencesUtil.getVehicleType() == 2) {
                journeyType = JourneyType.ON_DEMAND
            }
            // The listener is HomeActivity's, which loads the journey again.
            val prefs = viewModel.sharedPreferencesUtil.prefs
            // The journey type is saved and the listener called only while a non-empty access
            // token is stored, so nothing is reloaded once the session is gone.
            if (prefs.getString("access_token", "").orEmpty().isNotEmpty()) {
                Log.d(
                    "HomeActivity",
                    "AcceptRejectBottomSheet onDismissed: journeyType - " + journeyType.label
                )
                // apply writes in the background, but the in-memory preference is already updated
                // when the listener runs on the next line.
                prefs.edit()
                    .putInt("journey_type", journeyType.value).apply()
                listener()
            }
        }

        // Stops the tick and finish callbacks so they cannot touch the binding or dismiss again
        // after the sheet has closed.
        dismissTimer?.cancel()
        dismissNow()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val fineLocationPermission = ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Without fine location permission the whole fetch below is skipped and the stored
        // location stays as it is.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
            val context = requireContext()
            // Below API 29 there is no separate background permission, so the check counts as
            // passed there.
            val backgroundLocationGranted =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || // API < 29
                        ContextCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED

            if (backgroundLocationGranted) {
                // Fetch a location only when none is stored yet
                if (viewModel.sharedPreferencesUtil.getLastKnownLocation()?.latitude == null || viewModel.sharedPreferencesUtil.getLastKnownLocation()?.longitude == null) {
                    // A disabled GPS and network provider is only logged; the fused-location
                    // request below still runs.
                    val locationManager =
                        requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val isNetworkEnabled =
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                    if (!isGpsEnabled && !isNetworkEnabled) {
                        RemoteLogger.logInfo(
                            "AcceptRejectBottomSheet", "GPS is disabled", ""
                        )
                    }
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(
                        requireActivity()
                    )
                    // The builder's 10_000 interval is replaced by setIntervalMillis(1000), so
                    // updates are requested every second at high accuracy.
                    val locationRequest: LocationRequest = LocationRequest.Builder(10_000).apply {
                        setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                        setIntervalMillis(1000)
                        setMinUpdateIntervalMillis(1000)
                    }.build()

                    locationCallback = FetchLocationCallback(this, 2)
                    val executor = Executors.newSingleThreadExecutor()
                    // The cached last location is tried first. Live updates are requested only
                    // when it is null, and their callback runs on the main looper.
                    val location = fusedLocationClient?.lastLocation
                    // The success listener runs on a single-thread executor, so the location is
                    // saved off the main thread.
                    location?.addOnSuccessListener(executor) {
                        if (it != null) {
                            viewModel.sharedPreferencesUtil.saveLastKnownLocation(it)
                        } else {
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

        // The geocoder uses the device locale, so the resolved address follows the phone's
        // language.
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        viewModel.updateCurrentAddress(geocoder)
        // Extract arguments
        arguments?.let {
            val pickupTime = it.getString("pickupTime")
            val hasAddOnsStr = it.getString("hasAddOns")
            val isOnDemand = it.getString("journeyType") == "1"
            // Pickup, distance, incentive and fare default to empty strings, so the view code
            // below never receives null for them.
            val pickup = it.getString("pickupLocation") ?: ""
            val distance = it.getString("distance") ?: ""
            val incentive = it.getString("incentive") ?: ""
            val fareEstimate = it.getString("fareEstimate") ?: ""
            val statusCode = viewModel.sharedPreferencesUtil.getVehicleType()

            if (isOnDemand) {
                if (hasAddOnsStr == "true") {
                    binding.tvHasAddOns.visibility = View.VISIBLE
                } else {
                    binding.tvHasAddOns.visibility = View.GONE
                }
                // Both labels get the same text; the incentive check below decides which of the
                // two is shown. A missing time argument gives "null mins" followed by the away
                // label.
                binding.tvApproxTimeAwaySmall.text = getTimeAwayText(requireArguments())
                binding.tvApproxTimeAwayLarge.text = getTimeAwayText(requireArguments())

                // An empty or "0" incentive hides the bonus and shows the large time label
                // instead. For example, "50" shows the bonus with the small time label.
                if (incentive.isNotEmpty() && incentive != "0") {
                    binding.tvBonusReward.text = getString(R.string.additional_bonus_reward, incentive)
                    binding.tvBonusReward.visibility = View.VISIBLE
                    binding.tvApproxTimeAwaySmall.visibility = View.VISIBLE
                    binding.tvApproxTimeAwayLarge.visibility = View.GONE
                } else {
                    binding.tvBonusReward.visibility = View.GONE
                    binding.tvApproxTimeAwaySmall.visibility = View.GONE
                    binding.tvApproxTimeAwayLarge.visibility = View.VISIBLE
                }

                // The fare label is only ever made visible here. Its hidden state for an empty or
                // "0" fare comes from the layout.
                if (fareEstimate.isNotEmpty() && fareEstimate != "0") {
                    binding.tvApproxPrice.text = getString(R.string.text_fr_approx, fareEstimate)
                    binding.tvApproxPrice.visibility = View.VISIBLE
                }
            } else {
                binding.tvHasAddOns.visibility = View.GONE
                binding.tvLabelScheduled.visibility = View.VISIBLE
                binding.tvTimeToReach.visibility = View.VISIBLE
                if (hasAddOnsStr == "true") {
                    binding.tvLabelScheduled.text =
                        getString(R.string.text_added_scheduled_ode)
                    binding.tvLabelAddOn.visibility = View.VISIBLE
                } else {
                    binding.tvLabelScheduled.text =
                        getString(R.string.text_scheduled_ode)
                    binding.tvLabelAddOn.visibility = View.GONE
                }
                // This throws IllegalStateException when ResourceUtils.context is null, which stops view setup for
                // scheduled journeys.
                val labelContext = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                // The label comes from ResourceUtils.context, not from the fragment, so it follows
                // that context's configuration.
                val pickupLabel = labelContext.getString(R.string.text_pickup_time)
                // A null pickupTime passes through as null, because uppercase is only called on a
                // non-null value.
                val formattedPickupTime = DateUtils.formatDate(pickupTime?.uppercase(), "hh:mm a")
                val pickupTimeTextBody = "$pickupLabel $formattedPickupTime"
                binding.tvPickupTime.visibility = View.VISIBLE
                binding.tvPickupTime.text = pickupTimeTextBody
                binding.tvTimeToReach.visibility = View.VISIBLE
                // Counts the minutes from server time to pickup. The same number chooses the
                // plural form and fills the placeholder, so 1 and 5 can use different wording.
                val pickupMinutes = DateUtils.minutesUntil(viewModel.getServerTimeMillis(), pickupTime)
                val pluralsContext = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                val pickupTimeBody = pluralsContext.resources.getQuantityString(
                    R.plurals.text_time_to_reach,
                    pickupMinutes,
                    pickupMinutes
                )
                binding.tvTimeToReach.text = pickupTimeBody
            }
            binding.tvAddress.text = pickup
            // Overwritten again by the vehicle-type branch below, which runs later and sets its
            // own button text.
            binding.footerButton.btnContinue.text = if (statusCode == 2) {
                getString(R.string.text_notify_of_arrival)
            } else {
                getString(R.string.text_btn_top)
            }
            // With an empty distance this shows " km away".
            binding.tvDistance.text = "$distance km away"
        }

        when (viewModel.sharedPreferencesUtil.getVehicleType()) {
            2 -> {
                // CountdownHandler's timer replaces the auto-dismiss timer for type 2. The close
                // button and the countdown label are hidden, so the driver cannot decline from
                // here.
                routeTimer = CountdownHandler(this, 2).start()
                binding.ivClose.visibility = View.GONE
                binding.tvTimer.visibility = View.GONE
                binding.footerButton.btnContinue.text = getString(R.string.text_notify_of_arrival)
            }

            else -> {
                binding.footerButton.btnContinue.text = getString(R.string.text_accept_journey)
                binding.ivClose.visibility = View.VISIBLE
                binding.tvTimer.visibility = View.VISIBLE
                // Defaults to 30000 ms when the argument is absent or there are no arguments at
                // all.
                timerDuration = arguments?.getLong("calculatedPopupTimer", 30000) ?: 30000L
                dismissTimer = object :
                    CountDownTimer(timerDuration, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Whole seconds left, truncated; 4500 ms left shows ":4".
                        val seconds = millisUntilFinished / 1000
                        binding.tvTimer.text = ":$seconds"
                    }

                    override fun onFinish() {
                        // When time runs out the sheet closes with no accept, and onDismiss still
                        // runs the dismiss listener.
                        dismissNow()
                    }
                }.start()
            }
        }

        // Each result stream gets its own JourneyResultObserver, indexed 0 to 3, and each is
        // wrapped by DelegatingObserver with 18. All are tied to viewLifecycleOwner, so they
        // detach with the view.
        viewModel.cancelReasonsResultLive.observe(
            viewLifecycleOwner,
            DelegatingObserver(18, JourneyResultObserver(this, viewModel, 0))
        )

        viewModel.cancelJourneyResultLive.observe(
            viewLifecycleOwner,
            DelegatingObserver(18, JourneyResultObserver(this, viewModel, 1))
        )

        viewModel.updateResultLive.observe(
            viewLifecycleOwner,
            DelegatingObserver(18, JourneyResultObserver(this, viewModel, 2))
        )


        viewModel.changeStatusResultLive.observe(
            viewLifecycleOwner,
            DelegatingObserver(18, JourneyResultObserver(this, viewModel, 3))
        )

        // Posting to the main looper runs ContextTask only after onViewCreated has returned.
        Handler(Looper.getMainLooper()).post(ContextTask(requireContext(), 2))

        // The vehicle type is read again at click time, so the action matches the stored value at
        // that moment.
        ResourceUtils.setDebouncedClickListener(binding.footerButton.btnContinue) {
            if (viewModel.sharedPreferencesUtil.getVehicleType() == 2) {
                viewJourney()
            } else {
                acceptJourney()
            }
        }

        ResourceUtils.setDebouncedClickListener(binding.ivClose, AcceptRejectClickHandler(this, 1))

        // Back presses and taps outside do not close the sheet. It ends only through the close
        // button, the timer or a journey action.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Called from the continue button when the vehicle type is 2.
     */
    fun viewJourney() {
        action = "view"
        val vehicleTypeId = viewModel.getVehicleCategoryId()
        val timeToAccept = getElapsedSeconds(startTime)
        val hasAddOns = arguments?.getString("hasAddOns")
        val timeToPickup = arguments?.getString("time")
        val distanceFromPickup = arguments?.getString("distance")
        // journeyType must be an integer string here, because toInt throws on any other text. An
        // unknown number gives a null label.
        val vehicleType = arguments?.getString("journeyType")?.let {
            JourneyType.toJourneyType(it.toInt())?.label
        }
        // For type 2 timerDuration is never set, so this is "0".
        val autoDismissAfter = timerDuration.toString()
        val buzzerTriggeredAt = DateUtils.formatDate(
            arguments?.getString("notificationSentTime"),
            "hh:mm:ss a"
        )
        val buzzerShownAt = DateUtils.formatMillis(
            "hh:mm:ss a",
            viewModel.getServerTimeMillis()
        )
        val refJourneyId = arguments?.getString("refJourneyId")
        val incentive = arguments?.getString("incentive")

        DateUtils.logJourneyEvent(
            vehicleTypeId,
            "view",
            timeToAccept,
            hasAddOns,
            timeToPickup,
            distanceFromPickup,
            vehicleType,
            autoDismissAfter,
            buzzerTriggeredAt,
            buzzerShownAt,
            refJourneyId,
            incentive
        )

        // Sends the same facts as logJourneyEvent to a second sink, recomputing each value. The
        // elapsed seconds and the shown-at time can therefore differ slightly from those logged
        // just above.
        CommonUtils.sendBuzzerShownEvent(
            vehicleCategory = viewModel.getVehicleCategoryId(),
            action = "view",
            timeTakenForAction = getElapsedSeconds(startTime),
            addOns = arguments?.getString("hasAddOns"),
            eta = arguments?.getString("time"),
            dryRun = arguments?.getString("distance"),
            journeyType = arguments?.getString("journeyType")?.let {
                JourneyType.toJourneyType(it.toInt())?.label
            },
            popupTimer = timerDuration.toString(),
            notificationReceived = DateUtils.formatMillis(
                "hh:mm:ss a",
                viewModel.getServerTimeMillis()
            ),
            notificationSent = DateUtils.formatDate(
                arguments?.getString("notificationSentTime"),
                "hh:mm:ss a"
            ),
            journeyId = arguments?.getString("refJourneyId"),
            incentive = arguments?.getString("incentive")
        )

        RemoteLogger.logInfo(
            "AcceptRejectBottomSheet", "navigateToPickup", ""
        )
        // Stops the route countdown started in onViewCreated before the on-route refresh, so it
        // does not keep running after the driver has acted.
        routeTimer?.cancel()
        // A missing refJourneyId is stored as an empty string.
        viewModel.saveSelectedJourneyId(arguments?.getString("refJourneyId").orEmpty())
        viewModel.refreshJourney("driver/journey/onRoute")
    }

    /**
     * Reads the raw "time" argument with no formatting; "7" becomes "7 mins" followed by the away
     * label.
     */
    fun getTimeAwayText(args: Bundle): String {
        val minsRaw = args.getString("time")
        return "$minsRaw mins ${getString(R.string.away_label)}"
    }


    /**
     * Overrides the fragment's own dismissNow. The actual dismiss is deferred to the main looper
     * and skipped if the fragment is no longer added, so timer finish, onDismiss and onDestroy can
     * all call it.
     */
    override fun dismissNow() {
        Handler(Looper.getMainLooper()).post {
            if (isAdded) dismiss()
        }
    }
    /**
     * Same guarded dismiss as dismissNow, run 500 ms later.
     */
    fun dismissDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) dismiss()
        }, 500)
    }


    /**
     * Called from the continue button for every vehicle type other than 2.
     */
    fun acceptJourney() {
        action = "accept"
        val vehicleTypeId = viewModel.getVehicleCategoryId()
        val timeToAccept = getElapsedSeconds(startTime)
        val hasAddOns = arguments?.getString("hasAddOns")
        val timeToPickup = arguments?.getString("time")
        val distanceFromPickup = arguments?.getString("distance")
        val vehicleType = arguments?.getString("journeyType")?.let {
            JourneyType.toJourneyType(it.toInt())?.label
        }
        val autoDismissAfter = timerDuration.toString()
        val buzzerTriggeredAt = DateUtils.formatDate(
            arguments?.getString("notificationSentTime"),
            "hh:mm:ss a"
        )
        val buzzerShownAt = DateUtils.formatMillis(
            "hh:mm:ss a",
            viewModel.getServerTimeMillis()
        )
        val refJourneyId = arguments?.getString("refJourneyId")
        val incentive = arguments?.getString("incentive")

        DateUtils.logJourneyEvent(
            vehicleTypeId,
            "accept",
            timeToAccept,
            hasAddOns,
            timeToPickup,
            distanceFromPickup,
            vehicleType,
            autoDismissAfter,
            buzzerTriggeredAt,
            buzzerShownAt,
            refJourneyId,
            incentive
        )

        CommonUtils.sendBuzzerShownEvent(
            vehicleCategory = viewModel.getVehicleCategoryId(),
            action = "accept",
            timeTakenForAction = getElapsedSeconds(startTime),
            addOns = arguments?.getString("hasAddOns"),
            eta = arguments?.getString("time"),
            dryRun = arguments?.getString("distance"),
            journeyType = arguments?.getString("journeyType")?.let {
                JourneyType.toJourneyType(it.toInt())?.label
            },
            popupTimer = timerDuration.toString(),
            notificationReceived = DateUtils.formatMillis(
                "hh:mm:ss a",
                viewModel.getServerTimeMillis()
            ),
            notificationSent = DateUtils.formatDate(
                arguments?.getString("notificationSentTime"),
                "hh:mm:ss a"
            ),
            journeyId = arguments?.getString("refJourneyId"),
            incentive = arguments?.getString("incentive")
        )

        // Disables the close button so the offer cannot be declined while the accept request is in
        // progress.
        binding.ivClose.isClickable = false
        viewModel.saveSelectedJourneyId(arguments?.getString("refJourneyId").orEmpty())
        viewModel.saveSelectedJourneyId(arguments?.getString("refJourneyId").orEmpty())
        val timestamp = System.currentTimeMillis()
        // Latitude and longitude are null when no location is stored. The address and vehicle id
        // fall back to empty strings.
        val acceptJourney = AcceptJourney(
            latitude = viewModel.sharedPreferencesUtil.getLastKnownLocation()?.latitude,
            location = viewModel.sharedPreferencesUtil.getStringOrDefault("current_address", ""),
            longitude = viewModel.sharedPreferencesUtil.getLastKnownLocation()?.longitude,
            refJourneyId = arguments?.getString("refJourneyId"),
            refVehicleId = viewModel.sharedPreferencesUtil.prefs.getString(
                "selected_vehicle_id",
                ""
            ) ?: ""
        )
        Log.d("API Call", acceptJourney.toString())
        // Posts a Loading state before the request starts, on the same result object that receives
        // the response.
        viewModel.cancelReasonsResult.postValue(Resource.Loading)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // safeApiCall wraps the call. Its converted response is posted from the IO thread
            // through postValue, which hands the value to the main thread.
            val response = viewModel.remoteDataSource.safeApiCall { viewModel.remoteDataSource.acceptJourney(acceptJourney) }
            viewModel.cancelReasonsResult.postValue(response.convertResource(response))
        }
    }
}
