package app.home

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.play.core.appupdate.b_2
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.databinding.FragmentMapBinding
import com.evsatix.driver.domain.model.MapUpdateUiModel
import com.evsatix.driver.presentation.widget.AddressBar
import app.audio.AppConfig
import app.audio.JourneyType
import app.dialog.NavigateClickListener
import app.journey.JourneyObserver2
import app.pin.BackPressCallback
import app.viewmodel.JourneyViewModel
import app.viewmodel.RoutesViewModel

/**
 * Map screen for the active journey. It draws the driver marker, drop-off and stop markers, and
 * tracks journeyStage to decide which extras apply.
 */
class MapFragment : CancelJourneyBottomSheetFragment<FragmentMapBinding, RoutesViewModel>(),
    OnMapReadyCallback, NavigateClickListener {

    private var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null

    private var driverMarker: Marker? = null
    private var driverIcon: BitmapDescriptor? = null

    private var pickupMarker: Marker? = null
    private var pickupIcon: BitmapDescriptor? = null

    private var dropOffMarker: Marker? = null
    private var dropOffIcon: BitmapDescriptor? = null

    private var stopOneMarker: Marker? = null
    private var stopOneIcon: BitmapDescriptor? = null

    private var stopTwoMarker: Marker? = null
    private var stopTwoIcon: BitmapDescriptor? = null

    private var currentLatLng: LatLng? = null
    private var pickupLatLng: LatLng? = null
    private var dropOffLatLng: LatLng? = null
    private var stopOneLatLng: LatLng? = null
    private var stopTwoLatLng: LatLng? = null

    /**
     * Only the first driver update moves the camera. Later updates animate the marker and leave
     * the camera where the user put it.
     */
    private var isCameraInitialized = false
    private lateinit var addressBar: AddressBar

    /**
     * The marker rotation animation starts from this value.
     */
    private var lastBearing = 0f
    private var accuracyCircle: Circle? = null
    private var journeyDetails: JourneyDetailsResponse? = null

    val viewModel: JourneyViewModel by activityViewModels()
    /**
     * Starts at 3 and is replaced by server status or vehicle stage. Thresholds used here: card
     * details from 4, meter receiver below 6, stop one below 7, stop two below 8.
     */
    private var journeyStage = 3

    private var meterStartReceiver: BroadcastReceiver? = null

    private val journeyObserver = JourneyObserver2(this, 2)

    /**
     * Swaps the chat button icon when an unread-message state changes. It is registered in
     * onResume and unregistered in onDestroyView.
     */
    private val dotReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "show_dot" -> {
                    // Clearing the tint lets the ping drawable show its own colours instead of the
                    // button tint.
                    fragmentBinding.fabChat.setImageTintList(null)
                    fragmentBinding.fabChat.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.icon_new_message_ping
                        )
                    )
                }

                "hide_dot" -> {
                    fragmentBinding.fabChat.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.icon_chat
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        created = true
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("MapFragment", "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("MapFragment", "onDestroyView")
        // clear() removes every marker and the circle from the map. The fields are nulled below so
        // later updates add fresh markers instead of moving removed ones.
        googleMap?.clear()
        requireActivity().unregisterReceiver(dotReceiver)

        accuracyCircle = null

        driverMarker = null
        driverIcon = null

        pickupMarker = null
        pickupIcon = null

        dropOffMarker = null
        dropOffIcon = null

        stopOneMarker = null
        stopOneIcon = null

        stopTwoMarker = null
        stopTwoIcon = null
    }

    /**
     * This can run more than once, from onViewCreated and again from the delayed call in onStart.
     * It only reassigns the map and loads the icon once.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // A configured zoom outside 12 to 18 is held to these bounds by the map.
        map.setMinZoomPreference(12f)  // minimum zoom level
        map.setMaxZoomPreference(18f)  // maximum zoom level
        if (driverIcon == null) {
            driverIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_bike)
        }
        // Seeds currentLatLng so the first camera move centres on the stored position rather than
        // 0,0. Nothing happens when no location is stored.
        viewModel.prefs.getLastKnownLocation()?.let { location ->
            currentLatLng = LatLng(location.latitude, location.longitude)
            requireActivity().runOnUiThread {
                updateDriverMarker(location)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        Log.d("MapFragment", "onResume")
        // This screen is showing, so the chat screen is marked as not on.
        viewModel.prefs.setChatScreenOn(false)
        updateChatButton()
        val filter = IntentFilter().apply {
            addAction("show_dot")
            addAction("hide_dot")
        }

        ContextCompat.registerReceiver(
            requireActivity(),
            dotReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Card details need a selected journey and a stage of at least 4.
        if (viewModel.getSelectedJourneyId().isNotEmpty() && journeyStage >= 4) {
            viewModel.loadCardDetails(viewModel.getSelectedJourneyId())
        }
    }

    override fun onStart() {
        super.onStart()
        // Repeats the map request 1500 ms after start. onMapReady tolerates the repeat.
        Handler(Looper.getMainLooper()).postDelayed({
            mapFragment?.getMapAsync(this)
        }, 1500)
        // Only vehicle type 2 before stage 6 listens for "startFromMeter". The first broadcast
        // sets stage 6 and the receiver removes itself, so it fires at most once per registration.
        if (viewModel.prefs.getVehicleType() == 2 && journeyStage < 6) {
            val filter = IntentFilter("startFromMeter")
            meterStartReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    journeyStage = 6
                    unregisterMeterStartReceiver()
                    // Nulled so onStop does not try to unregister it a second time.
                    meterStartReceiver = null
                }
            }
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
            ContextCompat.registerReceiver(
                requireActivity(),
                meterStartReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child with id map must be a SupportMapFragment; if it is missing or of another type,
        // this cast throws.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment?.getMapAsync(this)
        addressBar = fragmentBinding.addressBar
        addressBar.setOnNavigateClickListener(this)

        with(viewModel) {
            journeyDetailsResponse.observe(viewLifecycleOwner, journeyObserver)

            journeyStatusValueLive.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let {
                    when (it.success){
                        ViewDataResultState.InProgress -> {}

                        is ViewDataResultState.Success -> {
                            // A missing status counts as 0. A non-numeric status makes toInt()
                            // throw NumberFormatException.
                            journeyStage = (it.success.data?.journeyStatus ?: "0").toInt()
                            // A status of onRide sets the ride flag. A status of completed resets
                            // live data in both view models.
                            if (it.success.data?.journeyStatus == onRide){
                                sharedPreferencesUtil.setRideStatus(true)
                            } else if (it.success.data?.journeyStatus == completed){
                                viewModel.resetAllLiveData()
                                routesViewModel.resetAllLiveData()
                            }
                            Log.i("JourneyStatusStage", "Journey status is: ${it.success.data?.journeyStatus}")
                            Log.i("JourneyStatusStage", "Journey's status value is : $journeyStage")
                            Log.i("JourneyStatusStage", "----------------------------------------")
                        }

                        is ViewDataResultState.Error -> {
                            helper.CommonErrorCard(::loadCardDetails, requireActivity(),"onViewCreated", it.success?.error)
                        }

                        is ViewDataResultState.InternetError -> {
                            InternetErrorCard(::loadCardDetails, requireActivity(), "onViewCreated", it.success?.message)
                        }
                    }
                }
            }

            completeJourneyResultLive.observe(viewLifecycleOwner){
                it.getContentIfNotHandled()?.let {
                    when (it.success){
                        ViewDataResultState.InProgress -> {
                        }

                        is ViewDataResultState.Success -> {
                            ToastBroadcaster.showToast(requireActivity(), it.success.data?.message)
                            viewModel.resetAllLiveData()
                            routesViewModel.resetAllLiveData()
                        }

                        is ViewDataResultState.Error -> {
                            helper.CommonErrorCard(::loadCardDetails, requireActivity(), "onViewCreated", it.success?.error)
                        }

                        is ViewDataResultState.InternetError -> {
                            InternetErrorCard(::loadCardDetails, requireActivity(), "onViewCreated", it.success?.message)
                        }
                    }
                }
            }

            vehicleResultLive.observe(viewLifecycleOwner){
                it.getContentIfNotHandled()?.let {
                    when (it.success){
                        ViewDataResultState.InProgress -> {

                        }

                        is ViewDataResultState.Success -> {
                            helper.showView(fragmentBinding.cv7Layout.root, false)
                            it.success.data?.let { vehicle ->
                                journeyStage = vehicle.stage?.toInt() ?: journeyStage
                                remoteConfigRepository.getConfig().let { config ->
                                    if (prefs.getVehicleType() == 0) {
                                        // Idle notifications apply only to vehicle type 0; other
                                        // types force false. Any value other than "true" or
                                        // "false" goes through toBoolean(), so "TRUE" gives true
                                        // and a missing key gives "null", which is false.
                                        viewModel.idleEnabled = when (config["notify_in_idle"]) {
                                            "true" -> true
                                            "false" -> false
                                            else -> config["notify_in_idle"].toString().toBoolean()
                                        }
                                    }else {
                                        viewModel.idleEnabled = false
                                    }
                                }
                                // Only the exact string "true" enables chat; "TRUE" or a missing
                                // flag disables it.
                                viewModel.isChatEnabled = when (remoteConfigRepository.getConfig(AppConfig.showChatFlag)) {
                                    "true" -> true
                                    else -> false
                                }

                                // Each setting takes the server value when present and otherwise
                                // keeps the stored one.
                                prefs.apply {
                                    setSettings(
                                        locationTime = vehicle.settings?.locationTime
                                            ?: getLocationTime(),
                                        locationDistance = vehicle.settings?.locationDistance
                                            ?: getLocationDistance(),
                                        liveDataFlag = vehicle.settings?.liveDataFlag
                                            ?: getEnableLiveData(),
                                        helpNumber = vehicle.settings?.helpNumber
                                            ?: getHelpNumber(),
                                        apiLoader = if (journeyStage != 2) {
                                            // At stage 2 the stored apiLoader is kept even if the
                                            // server sends a new one.
                                            vehicle.settings?.apiLoader ?: getApiLoader()
                                        } else {
                                            getApiLoader()
                                        },
                                        captchaLoader = vehicle.settings?.captchaLoader
                                            ?: getCaptchaLoader(),
                                        cancelReasons = vehicle.settings?.cancelReason
                                            ?: getCancelReasons(),
                                        isFirebaseLocationEnabled = vehicle.settings?.firebaseLocationEnabled ?: isFirebaseLocationEnabled(),
                                        firebaseLiveDataTime = vehicle.settings?.firebaseLiveDataTime ?: getFirebaseLiveDataTime(),
                                        firebaseMaxDistance = vehicle.settings?.firebaseMaxDistance ?: getFirebaseMaxDistance(),
                                        isIdleNotificationEnabled = vehicle.settings?.notifyInIdle ?: isIdleNotificationEnabled(),
                                        driverIdleNotificationMinute = vehicle.settings?.driverIdleNotificationMinute ?: getDriverIdleNotificationMinute(),
                                        customerIdleNotificationMinute = vehicle.settings?.customerIdleNotificationMinute ?: getCustomerIdleNotificationMinute(),
                                        idleLocationTime = vehicle.settings?.idleLocationTime ?: getIdleLocationTime(),
                                    )
                                }
                            }
                        }

                        is ViewDataResultState.Error -> {
                            helper.CommonErrorCard(::loadCardDetails, requireActivity(), "onViewCreated", it.success?.error)
                        }

                        is ViewDataResultState.InternetError -> {
                            InternetErrorCard(::loadCardDetails, requireActivity(), "onViewCreated", it.success?.message)
                        }
                    }
                }
            }

            // Address results are only logged.
            addressResultLive.observe(viewLifecycleOwner){ it ->
                it.getContentIfNotHandled()?.let {
                    when (it.success){
                        ViewDataResultState.InProgress -> {}

                        is ViewDataResultState.Success -> {
                            Log.i("MainActivity", "--------------------- Address Repository Result -----------------------")
                            Log.i("MainActivity", "Address result:- ${it.success.message}")
                            Log.i("MainActivity", "Address data:- $it")
                            Log.i("MainActivity", "-----------------------------------------------------------------------")
                        }

                        is ViewDataResultState.Error -> {

                        }

                        is ViewDataResultState.InternetError -> {}
                    }
                }
            }

            locationResultLive.observe(viewLifecycleOwner){
                it.getContentIfNotHandled()?.let {
                    Log.d("MapFragment", "Received location result: ${it.success}")
                    when (it.success){
                        ViewDataResultState.InProgress -> {}

                        is ViewDataResultState.Success -> {
                            Log.i("MapFragment", "Location result success: ${it.success.data}")
                            Log.i("MapFragment", "Location result message: ${it.success.message}")
                            // A successful location result moves the driver marker.
                            it.success.data?.let { updateDriverMarker(it) }
                        }

                        is ViewDataResultState.Error -> {
                            Log.e("MapFragment", "Location result error: ${it.success?.error}")
                            helper.CommonErrorCard(::loadCardDetails, requireActivity(),"onViewCreated", it.success?.error)
                        }

                        is ViewDataResultState.InternetError -> {
                            Log.e("MapFragment", "Location result internet error: ${it.success?.message}")
                            InternetErrorCard(::loadCardDetails, requireActivity(),"onViewCreated", it.success?.message)
                        }
                    }
                }
            }
        }

        fragmentBinding.apply {
            b_2.v(fabRecenter) { _ ->
                Log.d("MapFragment", "fabRecenter clicked")
                // Uses the stored last known location. Nothing happens when none is stored.
                viewModel.prefs.getLastKnownLocation()?.let { location ->
                    requireActivity().runOnUiThread {
                        updateDriverMarker(location)
                    }
                }
            }
            b_2.v(fabChat) { _ ->
                Log.d("MapFragment", "fabChat clicked")
                viewModel.getSelectedJourneyId().takeIf { id -> id.isNotEmpty() }.let {
                    findNavController().navigate(
                        MenuDirections.actionToChat(), navOptions {
                            // popUpTo with saveState, restoreState and launchSingleTop stops
                            // repeated taps from stacking chat screens, and the menu's state comes
                            // back on return.
                            popUpTo(R.id.menu) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        })
                }
            }
            // Tied to the view lifecycle, so the callback is removed along with the view.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                BackPressCallback(this@MapFragment, 15)
            )

            b_2.v(ivDrawerMenu) { _ ->

                Log.d("MapFragment", "ivDrawerMenu clicked")
                // Pops this entry first so the drawer takes its place on the back stack.
                findNavController().popBackStack()
                findNavController().navigate(RootGraphDirections.drawerGraph().actionToDrawer())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart. The null check skips the call once the receiver
        // has already removed itself.
        if (meterStartReceiver != null) {
            unregisterMeterStartReceiver()
        }
    }

    /**
     * The first call moves the camera to currentLatLng (0,0 when unknown), not to the passed
     * location. Every call then animates or creates the driver marker.
     */
    fun updateDriverMarker(location: Location) {

        if (isCameraInitialized == false) {
            val currentLatLng = this.currentLatLng ?: LatLng(0.0, 0.0)

            // mapZoomLevel is read as a string, so "16.5" becomes 16.5f and a missing key gives
            // 15. A non-numeric value makes toFloat() throw.
            val zoomLevel = (viewModel.remoteConfigRepository.getConfig()["mapZoomLevel"] as String?)?.toFloat() ?: 15f

            // Create CameraUpdate with the configured zoom level
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                currentLatLng,
                zoomLevel
            )
            googleMap?.moveCamera(cameraUpdate)
            isCameraInitialized = true
        }

        // Update or create driver marker
        driverMarker?.let { marker ->
            animateMarker(marker, LatLng(location.latitude, location.longitude), location.bearing)
        } ?: run {
            // The flat marker starts at rotation 0. While the map is not ready nothing is added,
            // and the next call tries again.
            driverMarker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                    .icon(driverIcon)
                    .flat(true).rotation(0f)
            )
        }
    }

    /**
     * Removes the pickup marker and accuracy circle, then moves the drop-off and stop markers if
     * they exist or creates them if not.
     */
    fun updateRouteMarkers(item: MapUpdateUiModel) {
        // Copied to a local so the posted removal acts on the marker seen now, even if the field
        // changes before the post runs.
        val marker = pickupMarker
        if (marker != null) {
            // runOnUiThread runs immediately when already on the main thread and posts otherwise.
            requireActivity().runOnUiThread {
                marker.remove()
            }
        }
        val circle = accuracyCircle
        if (circle != null) {
            requireActivity().runOnUiThread {
                circle.remove()
            }
        }

        with(item) {
            // A missing coordinate becomes 0.0, so the marker is placed at 0,0 rather than
            // skipped.
            pickupLatLng = LatLng(
                pickupLocation?.latitude ?: 0.0,
                pickupLocation?.longitude ?: 0.0
            )
            dropOffLatLng = LatLng(
                dropOffLocation?.latitude ?: 0.0,
                dropOffLocation?.longitude ?: 0.0
            )

            if (dropOffMarker != null) {
                // Moving the existing marker avoids adding a duplicate.
                dropOffMarker?.position = dropOffLatLng!!
            } else {
                if (dropOffIcon == null)
                    dropOffIcon = BitmapDescriptorFactory.fromResource(R.drawable.dest_oval)

                dropOffMarker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(dropOffLatLng ?: LatLng(0.0, 0.0))
                        .icon(dropOffIcon)
                )
            }
            // Past these stages, stop markers are neither updated nor removed here.
            if (stopOne != null && journeyStage < 7) {
                stopOneLatLng = LatLng(stopOne.latitude ?: 0.0, stopOne.longitude ?: 0.0)
                if (stopOneMarker != null) {
                    stopOneMarker!!.position = stopOneLatLng!!
                } else {
                    if (stopOneIcon == null)
                        stopOneIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop1)

                    stopOneMarker = googleMap?.addMarker(
                        MarkerOptions()
                            .position(stopOneLatLng ?: LatLng(0.0, 0.0))
                            .icon(stopOneIcon)
                    )
                }
            }
            if (stopTwo != null && journeyStage < 8) {
                stopTwoLatLng = LatLng(stopTwo.latitude ?: 0.0, stopTwo.longitude ?: 0.0)
                if (stopTwoMarker != null) {
                    stopTwoMarker!!.position = stopTwoLatLng!!
                } else {
                    if (stopTwoIcon == null)
                        stopTwoIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop2)

                    stopTwoMarker = googleMap?.addMarker(
                        MarkerOptions()
                            .position(stopTwoLatLng ?: LatLng(0.0, 0.0))
                            .icon(stopTwoIcon)
                    )
                }
            }
        }
    }

    fun updateChatButton() {
        // A null customerChatVisible counts as hidden. Chat also needs the chat flag and an
        // on-demand journey.
        val shouldShowChat = viewModel.customerChatVisible == true &&
                viewModel.isChatEnabled &&
                viewModel.getJourneyType() == JourneyType.ON_DEMAND

        fragmentBinding.fabChat.visibility = if (shouldShowChat) View.VISIBLE else View.GONE

        if (shouldShowChat) {
            // The "chat_dot" preference defaults to false, which shows the plain icon.
            if (viewModel.prefs.sharedPreferences.getBoolean("chat_dot", false)) {
                fragmentBinding.fabChat.setImageTintList(null)
                fragmentBinding.fabChat.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_new_message_ping
                    )
                )
            } else {
                fragmentBinding.fabChat.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_chat
                    )
                )
            }
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. Here that
     * is logged instead of rethrown.
     */
    fun unregisterMeterStartReceiver() {
        try {
            requireActivity().unregisterReceiver(meterStartReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e(
                "MapFragment",
                "unregisterMeterStartReceiver: Receiver not registered - ${e.message}",
                e
            )
        } catch (e: Exception) {
            Log.e(
                "MapFragment",
                "unregisterMeterStartReceiver: Error during receiver unregister - ${e.message}",
                e
            )
        }
    }

    /**
     * Moves the marker linearly over 3000 ms. For example, latitude from 10.0 to 10.3 is at 10.15
     * when t is 0.5. Rotation from lastBearing 0 to 90 is at 45 at the same point.
     */
    fun animateMarker(marker: Marker, toPosition: LatLng, toRotation: Float) {
        // Captured once so every frame interpolates from the same origin.
        val startPos = marker.position
        val duration = 3000L

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            addUpdateListener { valueAnimator ->
                val t = valueAnimator.animatedFraction
                val lat = (toPosition.latitude - startPos.latitude) * t + startPos.latitude
                val lng = (toPosition.longitude - startPos.longitude) * t + startPos.longitude
                marker.position = LatLng(lat, lng)
                // Smooth rotation
                val rot = (toRotation - lastBearing) * t + lastBearing
                marker.rotation = rot
            }
        }
        animator.start()
    }
}
