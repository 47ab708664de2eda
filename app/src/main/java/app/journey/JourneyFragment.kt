/*
 * Drives the driver's journey panel: it watches journey data and status from the view models,
 * switches the panel between a loading placeholder, pre-ride checklist and on-ride view, and sends
 * driver actions back as journey requests. Journey responses flow through locationObserver, which
 * stores the response, starts location updates and fills the pre-ride checklist; rideObserver
 * later switches to the on-ride layout once. The notes, modes and add-ons steps keep their
 * completion in the view model's onboarding flags, which isStepReady combines to decide when the
 * swipe button is reset. The fields journeyDetailsResponse, journeyStatus, preRideSetup and
 * onRideSetup are shared state that most methods read, so the response must be stored before any
 * status-driven method runs.
 */
package app.journey

import screens.ScreenRegistry
import app.audio.AppPrefs
import app.audio.ConfirmModeParams
import app.audio.JourneyActions
import app.audio.JourneyType
import app.audio.RemoteLogger
import app.chat.ChatViewModel
import analytics.Analytics
import app.swipe.JourneyEndListener
import app.util.CommonUtils
import app.viewmodel.JourneyTimerState
import app.viewmodel.JourneyViewModel
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import app.util.ResourceUtils
import com.google.firebase.auth.FirebaseAuth
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.Customer
import com.evsatix.driver.data.model.response.journey.JourneyDetailsData
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.databinding.FragmentJourneyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class JourneyFragment : HiltViewBindingFragment<FragmentJourneyBinding, JourneyViewModel>(),JourneyActions {
    /**
     * Held so the same callback can be removed before a new request and again in onDestroyView;
     * without that, updates from an earlier request would keep arriving.
     */
    var locationCallback: FetchLocationCallback? = null // Initialize as null
    var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set by setupViewPreRide and never cleared here; rideObserver waits for it and the
     * journeyDetailsState observer stops acting once it is true.
     */
    var preRideSetup = false
    /**
     * Set once the on-ride layout is built, so rideObserver builds that layout only once.
     */
    var onRideSetup = false
    /**
     * Holds the journey's notes once setupViewPreRide sees them; isStepReady treats a non-null
     * value as a notes step being present.
     */
    var notes: String? = null
    lateinit var sharedPreferencesUtil: AppPrefs
    var customer: Customer? = null
    var driverId = ""
    lateinit var journeyToken: String
    val journeyViewModel by viewModels<JourneyTimerState>()
    val chatViewModel by activityViewModels<ChatViewModel>()
    /**
     * These start as true, and markStepDone only ever sets them to true.
     */
    var notesCompleted = true
    var modesCompleted = true
    var addOnsCompleted = true
    /**
     * Thresholds used here: 4 and up triggers the analytics event on resume, below 5 allows the
     * arrive request, and 6 and up shows the payment label instead of the modes row.
     */
    var journeyStatus = 3
    var vehicleCategory = "0"
    var currentStep = ConfirmModeParams.MODES
    lateinit var journeyDetailsResponse: JourneyDetailsResponse
    /**
     * Country code and mobile number joined with no separator, for example "+91" and "9876543210"
     * give "+919876543210".
     */
    var customerContact = ""
    var paymentType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainBinding = true
        // The panel shares HomeActivity's JourneyViewModel, which holds the journey and its status.
        useActivityScope = true
    }

    /**
     * Each resume while the status is 4 or higher logs another page-view event, so returning to
     * the screen counts again.
     */
    override fun onResume() {
        super.onResume()
        if (journeyStatus >= 4) {
            trackOngoingJourneyView()
        }
    }

    override fun onDestroyView() {
        // Location updates last only as long as the view, so they are stopped before the view is
        // torn down.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationCallback = null
        super.onDestroyView()
    }

    /**
     * Observers are registered before setupInitialLayout runs, but LiveData delivers values only
     * once the view lifecycle is started, so the placeholder set there is shown before any data
     * replaces it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupObservers()
        setupInitialLayout()
        // getCustomerChatVisible is compared with true, so a null result counts as hidden; all
        // three conditions must hold for the anonymous sign-in to start.
        if (viewModel.isChatEnabled() && viewModel.getCustomerChatVisible() == true && viewModel.getJourneyType() == JourneyType.ON_DEMAND) {

            FirebaseAuth.getInstance().signInAnonymously()
                .addOnSuccessListener {
                    Log.i("FBI_TAG", "signInAnonymously:success")
                    // Registers the chat participants and loads the messages once.
                    JourneyActionHandler(this, 7)(it)
                }
                .addOnFailureListener {
                    // A failed sign-in is only logged, and chat setup is not retried here.
                    Log.i("FBI_TAG", "signInAnonymously:failure" + " cause: " + it.cause)
                }
        }
    }

    private fun setupListeners() {
        with(binding) {
            // Each row gets a debounced handler with its own index, so quick repeated taps are
            // ignored.
            ResourceUtils.setDebouncedClickListener(notesRead, JourneyActionHandler(this@JourneyFragment, 0)::invoke)
            ResourceUtils.setDebouncedClickListener(modes, JourneyActionHandler(this@JourneyFragment, 1)::invoke)
            ResourceUtils.setDebouncedClickListener(addonsSetup, JourneyActionHandler(this@JourneyFragment, 2)::invoke)
            ResourceUtils.setDebouncedClickListener(linMeterComplete) {
                // Sends the complete request directly; the result comes back through
                // completeJourneyResultLive.
                viewModel.refreshJourney("driver/journey/complete")
            }
            ResourceUtils.setDebouncedClickListener(relOptions, JourneyActionHandler(this@JourneyFragment, 4)::invoke)
            btnSwipeJourney.setListener(JourneyEndListener(this@JourneyFragment, binding, 1))
        }
    }

    private fun setupObservers() {
        with(viewModel) {
            // Registered before the details observer so the response field is assigned before
            // other code reads it.
            journeyDetailsResponse.observe(viewLifecycleOwner, locationObserver)
            journeyDetailsResponse.observe(viewLifecycleOwner, JourneyDetailsObserver(this@JourneyFragment, 0))

            // The status drives the pre-ride / waiting / on-ride views (JourneyObserver 0). This
            // needs journeyDetailsResponse to be set already, or the lateinit access throws.
            journeyStatusValueLive.observe(viewLifecycleOwner, JourneyObserver(0, this@JourneyFragment, this)::invoke)

            // Confirm-modes results
            journeyStatusCodeLive.observe(viewLifecycleOwner, JourneyObserver(1, this@JourneyFragment, this)::invoke)

            changeStatusResultLive.observe(viewLifecycleOwner, JourneyObserver(2, this@JourneyFragment, this)::invoke)

            completeJourneyResultLive.observe(viewLifecycleOwner, JourneyActionHandler(this@JourneyFragment, 5)::invoke)
        }
        journeyViewModel.timeText.observe(viewLifecycleOwner, JourneyActionHandler(this, 6)::invoke)
        journeyViewModel.timeUpEvent.observe(viewLifecycleOwner, JourneyDetailsObserver(this, 1))

        // Only acts before the pre-ride checklist has been set up; after that it returns at once.
        journeyViewModel.journeyDetailsState.observe(viewLifecycleOwner) {
            if (preRideSetup) return@observe
            showContent()
            binding.btnSwipeJourney.reset()
        }
        journeyViewModel.mutableJourneyDetailsResponse.observe(viewLifecycleOwner, rideObserver)
    }

    /**
     * Runs for every response: it replaces the stored response, restarts location updates and
     * rebuilds the pre-ride views.
     */
    val locationObserver = Observer<JourneyDetailsResponse> { response ->
        journeyDetailsResponse = response
        requestLocationUpdates(requireContext())
        setupViewPreRide(response.data)
    }

    val rideObserver = Observer<JourneyDetailsResponse> { response ->
        journeyDetailsResponse = response
        // Skips until the pre-ride views exist and after the on-ride views are built, so
        // setupViewOnRide runs at most once per fragment.
        if (preRideSetup.not() || onRideSetup) {
            return@Observer
        }

        setupViewOnRide()
    }

    /**
     * Hides the customer line and buttons and shows the placeholder until showContent reverses the
     * same views.
     */
    private fun setupInitialLayout() {
        binding.shimmerBackground.root.visibility = View.VISIBLE
        binding.tvPickCustomer.visibility = View.INVISIBLE
        binding.relButton.visibility = View.INVISIBLE
        // At status 6 and up the payment label is hidden; below that the modes row is hidden
        // instead.
        if (journeyStatus >= 6) binding.tvPayment.visibility =
            View.INVISIBLE else binding.modes.visibility = View.INVISIBLE

        // Creating a channel with an id that already exists keeps the existing channel, so calling
        // this on each view creation does not add duplicates.
        val channel = NotificationChannel(
            "chat_updates",
            "Messages",
            NotificationManager.IMPORTANCE_HIGH
        )

        val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    // Requests location updates once fine (and, from Android 10, background) location is granted
    fun requestLocationUpdates(context: Context) {
        // On Android 9 and below only the fine-location permission is checked; without the needed
        // permissions nothing is requested and no error is raised.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
        ) {
            val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // With both providers off the error is logged, but the request still goes ahead.
            if (!gpsEnabled && !networkEnabled) {
                RemoteLogger.logError("JourneyFragment", "GPS is disabled")
            }
            // Removes the previous request first, so repeated journey responses do not stack
            // several callbacks.
            locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // The builder takes 10000 ms, but setIntervalMillis replaces it, so updates are
            // requested every 1000 ms, and no faster than that.
            val request = LocationRequest.Builder(10000L)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setIntervalMillis(1000L)
                .setMinUpdateIntervalMillis(1000L)
                .build()
            locationCallback = FetchLocationCallback(this, 0)
            // Updates start only after the last-location task succeeds; if that task fails, no
            // updates are requested by this call.
            fusedLocationClient?.lastLocation?.addOnSuccessListener(requireActivity()) {
                locationCallback?.let { callback ->
                    fusedLocationClient?.requestLocationUpdates(request, callback, Looper.getMainLooper())
                }
            }
        }
    }

    // True when the last known location is more than 500 m away from the pickup point
    fun isFarFromPickup(): Boolean {
        // distanceTo gives metres, so a last location 750 m from pickup returns true and one 300 m
        // away returns false; with no stored location the result is false.
        val pickupLocation = Location("pickup location")
        pickupLocation.latitude = journeyDetailsResponse.data.pickupLatitude
        pickupLocation.longitude = journeyDetailsResponse.data.pickupLongitude
        val currentLocation = viewModel.sharedPreferencesUtil.getLastKnownLocation()
        val distance = currentLocation?.let { pickupLocation.distanceTo(it) }
        return distance != null && distance > 500.0
    }

    /**
     * A null journeyDetail still sets preRideSetup and reveals the content, leaving the checklist
     * rows as they were.
     */
    fun setupViewPreRide(journeyDetail: JourneyDetailsData?) {
        Log.d("JourneyFragment", "setupViewPreRide: called")
        preRideSetup = true
        journeyDetail?.run {
            val journeyGuest = guest
            val name: String?
            if (journeyGuest != null) {
                name = journeyGuest.name
                customerContact = journeyGuest.countryCode + journeyGuest.mobileNumber
                viewModel.sharedPreferencesUtil.setBooleanPref("is_ride_for_guest", true)
            } else {
                name = customer.name
                customerContact = customer.countryCode + customer.mobileNumber
                viewModel.sharedPreferencesUtil.setBooleanPref("is_ride_for_guest", false)
            }
            binding.tvPickCustomer.text = getString(R.string.st_customer_tap, name)
            val journeyNotes = notes
            if (journeyNotes != null) {
                binding.notesRead.visibility = View.VISIBLE
                binding.vDividerNotes.visibility = View.VISIBLE
                this@JourneyFragment.notes = journeyNotes
                // The notes label reflects the stored onboarding flag, so notes read earlier stay
                // marked as read when the view is rebuilt.
                if (viewModel.isOnboardingDone(ConfirmModeParams.NOTES)) {
                    binding.tvNotesPending.text = getString(R.string.read)
                    binding.tvNotesPending.setBackgroundResource(R.drawable.btn_cd_green)
                } else {
                    binding.tvNotesPending.text = getString(R.string.tap_to_view)
                    binding.tvNotesPending.setBackgroundResource(R.drawable.btn_cd_red)
                }
            } else {
                binding.notesRead.visibility = View.GONE
                binding.vDividerNotes.visibility = View.GONE
            }

            // The server's add-ons flag is written into the onboarding flags here, so isStepReady
            // later sees the server's state.
            if (addOns.isNotEmpty()) {
                binding.addonsSetup.visibility = View.VISIBLE
                binding.vDividerAddon.visibility = View.VISIBLE
                if (driverAddOnsSetup) {
                    viewModel.setOnboardingDone(ConfirmModeParams.ADDONS, true)
                    binding.tvAddOns.text = getString(R.string.st_done)
                    binding.tvAddOns.setBackgroundResource(R.drawable.btn_cd_green)
                } else {
                    viewModel.setOnboardingDone(ConfirmModeParams.ADDONS, false)
                    binding.tvAddOns.text = getString(R.string.st_view)
                    binding.tvAddOns.setBackgroundResource(R.drawable.btn_cd_red)
                }

            } else {
                binding.addonsSetup.visibility = View.GONE
                binding.vDividerAddon.visibility = View.GONE
            }

            // The modes row has no visibility check here; its flag is always synced from the
            // server value.
            if (driverModesSetup) {
                viewModel.setOnboardingDone(ConfirmModeParams.MODES, true)
                binding.tvModes.text = getString(R.string.st_done)
                binding.tvModes.setBackgroundResource(R.drawable.btn_cd_green)
            } else {
                viewModel.setOnboardingDone(ConfirmModeParams.MODES, false)
                binding.tvModes.text = getString(R.string.st_view)
                binding.tvModes.setBackgroundResource(R.drawable.btn_cd_red)
            }
        }
        showContent()
    }

    fun setupViewOnRide() {
        Log.d("JourneyFragment", "setupViewOnRide: called")
        // Any exception, such as reading the response before it is set, is logged instead of
        // crashing, and the layout may then be left half switched.
        try {
            onRideSetup = true
            val patient = journeyDetailsResponse.data
            binding.ivPayment.visibility = View.VISIBLE
            binding.tvPayment.visibility = View.VISIBLE
            binding.vDividerPaymentMode.visibility = View.VISIBLE
            // Hides the pre-ride checklist and shows the payment row in its place.
            binding.clPreRide.visibility = View.GONE
            updateSwipeButton()
            val guest = patient.guest
            val name = if (guest != null) guest.name else patient.customer.name
            binding.tvPickCustomer.text = getString(R.string.st_customer_text, name)
            updatePaymentMode(paymentType)
            showContent()
        } catch (e: Exception) {
            RemoteLogger.logError("Exceptions", "setupViewOnRide: Exception- " + e.message, e)
        }
    }

    private fun showContent() {
        binding.shimmerBackground.root.visibility = View.GONE
        binding.tvPickCustomer.visibility = View.VISIBLE
        binding.relButton.visibility = View.VISIBLE
        // Mirrors setupInitialLayout so that the same row hidden there becomes visible again.
        if (journeyStatus >= 6) binding.tvPayment.visibility =
            View.VISIBLE else binding.modes.visibility = View.VISIBLE
    }

    /**
     * For vehicle type 2 at the final step 9 the swipe and options controls are replaced by the
     * meter-complete button; in every other case the swipe button is restyled for the step.
     */
    fun updateSwipeButton() {
        if (viewModel.sharedPreferencesUtil.getVehicleType() == 2 && getSwipeStep() == 9) {
            binding.btnSwipeJourney.visibility = View.GONE
            binding.relOptions.visibility = View.GONE
            binding.linMeterComplete.visibility = View.VISIBLE
        } else {
            CommonUtils.applySwipeButtonStyle(binding.btnSwipeJourney, getSwipeStep())
        }
    }

    // Next swipe step for the current status and the number of stops
    @get:JvmName("nextSwipeStep")
    val swipeStep: Int get() = getSwipeStep()

    /**
     * Steps run 7, 8 and then 9 as the last step. With two stops, status 7 gives 8; with one stop,
     * status 7 gives 9; zero stops, more than two stops or other statuses all give 9.
     */
    private fun getSwipeStep(): Int {
        val currentStatus = journeyStatus
        val totalStops = journeyDetailsResponse.data.stops.size
        return when (totalStops) {
            0 -> 9
            1 -> when (currentStatus) {
                6 -> 7
                7 -> 9
                else -> 9
            }

            2 -> when (currentStatus) {
                6 -> 7
                7 -> 8
                8 -> 9
                else -> 9
            }

            else -> 9
        }
    }

    /**
     * Swaps a row's label for its progress bar while a request is in progress; notes have no
     * progress bar, so NOTES does nothing.
     */
    fun setStepLoading(
        step: ConfirmModeParams,
        loading: Boolean
    ) {
        when (step) {
            ConfirmModeParams.NOTES -> {}

            ConfirmModeParams.MODES -> {
                if (loading) {
                    binding.modesPb.visibility = View.VISIBLE
                    binding.tvModes.visibility = View.GONE
                } else {
                    binding.modesPb.visibility = View.GONE
                    binding.tvModes.visibility = View.VISIBLE
                }
            }

            ConfirmModeParams.ADDONS -> {
                if (loading) {
                    binding.addOnsPb.visibility = View.VISIBLE
                    binding.tvAddOns.visibility = View.GONE
                } else {
                    binding.addOnsPb.visibility = View.GONE
                    binding.tvAddOns.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onStepSelected(step: ConfirmModeParams, isEdit: Boolean) {
        when (step) {
            ConfirmModeParams.NOTES -> {
                viewModel.setOnboardingDone(ConfirmModeParams.NOTES, true)

                binding.tvNotesPending.text = getString(R.string.read)
                binding.tvNotesPending.setBackgroundResource(R.drawable.btn_cd_green)
                if (!notesCompleted) {
                    // The arrive request is sent only while the status is below 5 and the other
                    // steps are done; it is skipped once notesCompleted is true.
                    if (journeyStatus < 5 && isStepReady(ConfirmModeParams.NOTES)) {
                        viewModel.refreshJourney("driver/journey/arrive")
                    }
                }
                markStepDone(step)
            }

            ConfirmModeParams.MODES -> {
                // Edits to modes only mark completion when not in edit mode; the swipe button is
                // reset once the remaining steps are done.
                if (isEdit.not()) {
                    markStepDone(step)
                    if (isStepReady(step)) binding.btnSwipeJourney.reset()
                }
            }

            ConfirmModeParams.ADDONS -> {
                if (isEdit) {
                    // An already-confirmed add-ons step is not sent again.
                    if (viewModel.isOnboardingDone(ConfirmModeParams.ADDONS)) return
                    currentStep = ConfirmModeParams.ADDONS
                    viewModel.run {
                        // Runs in viewModelScope on the IO dispatcher, so the confirm request can
                        // continue after this view is gone.
                        viewModelScope.launch(Dispatchers.IO) {
                            confirmModes(ConfirmModeParams.ADDONS)
                        }
                    }
                } else {
                    markStepDone(step)
                    if (isStepReady(step)) binding.btnSwipeJourney.reset()
                }
            }
        }
    }

    /**
     * Answers whether every step other than the given one is finished. For example, with notes
     * present and no add-ons, MODES is ready once NOTES is done; with neither, MODES is always
     * ready.
     */
    fun isStepReady(step: ConfirmModeParams): Boolean {
        return when (step) {
            ConfirmModeParams.MODES -> {
                when {
                    notes != null && journeyDetailsResponse.data.addOns.isNotEmpty() -> {
                        viewModel.isOnboardingDone(
                            ConfirmModeParams.NOTES
                        ) && viewModel.isOnboardingDone(ConfirmModeParams.ADDONS)
                    }

                    notes != null -> viewModel.isOnboardingDone(ConfirmModeParams.NOTES)

                    journeyDetailsResponse.data.addOns.isNotEmpty() -> viewModel.isOnboardingDone(ConfirmModeParams.ADDONS)

                    else -> true
                }
            }

            ConfirmModeParams.ADDONS -> {
                // With no notes only the modes flag counts; otherwise both notes and modes must be
                // done.
                if (notes == null) viewModel.isOnboardingDone(ConfirmModeParams.MODES)
                else viewModel.isOnboardingDone(ConfirmModeParams.NOTES) && viewModel.isOnboardingDone(ConfirmModeParams.MODES)
            }

            ConfirmModeParams.NOTES -> {
                // Add-ons count only when the journey has any; otherwise the notes step needs just
                // modes done.
                if (journeyDetailsResponse.data.addOns.isEmpty()) viewModel.isOnboardingDone(ConfirmModeParams.MODES)
                else viewModel.isOnboardingDone(ConfirmModeParams.ADDONS) && viewModel.isOnboardingDone(ConfirmModeParams.MODES)
            }
        }
    }

    fun updateStepLabel(step: ConfirmModeParams, data: Boolean) {
        when (step) {
            ConfirmModeParams.NOTES -> {}
            ConfirmModeParams.MODES -> {
                // A row shows done if the server flag, the local onboarding flag or the passed
                // value is true; only when all three are false does it show view.
                if (journeyDetailsResponse.data.driverModesSetup || viewModel.isOnboardingDone(ConfirmModeParams.MODES) || data) {
                    binding.tvModes.text = getString(R.string.st_done)
                    binding.tvModes.setBackgroundResource(R.drawable.btn_cd_green)
                } else {
                    binding.tvModes.text = getString(R.string.st_view)
                    binding.tvModes.setBackgroundResource(R.drawable.btn_cd_red)
                }
            }

            ConfirmModeParams.ADDONS -> {
                // The add-ons row is hidden when the journey has none, matching setupViewPreRide.
                if (journeyDetailsResponse.data.addOns.isNotEmpty()) {
                    binding.addonsSetup.visibility = View.VISIBLE
                    binding.vDividerAddon.visibility = View.VISIBLE
                    if (journeyDetailsResponse.data.driverAddOnsSetup || viewModel.isOnboardingDone(ConfirmModeParams.ADDONS) || data) {
                        binding.tvAddOns.text = getString(R.string.st_done)
                        binding.tvAddOns.setBackgroundResource(R.drawable.btn_cd_green)
                    } else {
                        binding.tvAddOns.text = getString(R.string.st_view)
                        binding.tvAddOns.setBackgroundResource(R.drawable.btn_cd_red)
                    }
                } else {
                    binding.addonsSetup.visibility = View.GONE
                    binding.vDividerAddon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the matching completion field; it never clears one.
     */
    fun markStepDone(step: ConfirmModeParams) {
        when (step) {
            ConfirmModeParams.NOTES -> notesCompleted = true
            ConfirmModeParams.MODES -> modesCompleted = true
            ConfirmModeParams.ADDONS -> addOnsCompleted = true
        }
    }

    fun trackOngoingJourneyView() {
        val status = journeyStatus
        val vehicleType = viewModel.getVehicleCategoryId()
        // Logs the journey type through its value property, with the vehicle category from the
        // view model.
        val journeyType = viewModel.getJourneyType().value
        val properties = JSONObject()
        // The status is logged by its label looked up in ScreenRegistry.statusLabels.
        properties.put("journey_status", ScreenRegistry.statusLabels[status])
        properties.put("vehicle_category", vehicleType)
        properties.put("journey_type", journeyType)
        Analytics.getInstance().logEvent("ongoing_journey_page_view", properties)
    }

    private fun updatePaymentMode(paymentMode: Int) {
        // Payment type 1 is cash; any other value is shown as online payment with the primary
        // colour.
        if (paymentMode == 1) {
            binding.ivPayment.setImageResource(R.drawable.ic_cash)
            binding.tvPayment.text = getString(R.string.st_cash_payment)
            // This throws instead of styling the label when ResourceUtils.context is null.
            val appContext = ResourceUtils.context
                ?: throw IllegalStateException("ResourceUtils not initialized with application context")
            binding.tvPayment.setTextColor(ContextCompat.getColor(appContext, R.color.cash_green))
        } else {
            binding.ivPayment.setImageResource(R.drawable.ic_upi_payment)
            binding.tvPayment.text = getString(R.string.st_online_payment)
            val appContext = ResourceUtils.context
                ?: throw IllegalStateException("ResourceUtils not initialized with application context")
            binding.tvPayment.setTextColor(ContextCompat.getColor(appContext, R.color.primary_color))
        }
    }
}
