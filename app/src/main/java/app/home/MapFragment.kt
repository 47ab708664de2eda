/*
 * Hosts the driver's home map: a Google map with a driver marker, drop-off and up to two stop
 * markers, plus recenter, chat and drawer buttons. JourneyViewModel LiveData feeds observer and
 * handler objects that are built with this fragment and write back into its internal marker,
 * position and stage fields or call its public methods. googleMap stays null until onMapReady, and
 * every marker is added through googleMap?.addMarker, so markers can only appear after the map is
 * delivered. The map is requested in onViewCreated and again 1500 ms after each onStart.
 * onDestroyView clears the map and nulls every marker and icon so they are rebuilt for the next
 * view. The dot receiver lives from the first onResume to onDestroyView, and the meter receiver
 * from onStart to onStop.
 */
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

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
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.databinding.FragmentMapBinding
import com.evsatix.driver.domain.model.MapUpdateUiModel
import com.evsatix.driver.presentation.ui.base.BaseFragment
import com.evsatix.driver.presentation.widget.AddressBar
import app.audio.JourneyType
import app.dialog.NavigateClickListener
import app.journey.JourneyDetailsObserver
import app.pin.BackPressCallback
import app.ui.events.ActionDispatcher
import app.viewmodel.JourneyViewModel
import app.viewmodel.RoutesViewModel

/**
 * Implementing OnMapReadyCallback lets getMapAsync(this) hand the map to onMapReady.
 * NavigateClickListener receives the address bar's navigate taps.
 */
class MapFragment : BaseFragment<FragmentMapBinding, JourneyViewModel>(),
    OnMapReadyCallback, NavigateClickListener {

    internal var googleMap: GoogleMap? = null
    internal var mapFragment: SupportMapFragment? = null

    /**
     * Created once through addMarker and then only moved by animateMarker, so a null here means
     * the next location update builds a new marker.
     */
    internal var driverMarker: Marker? = null
    private var driverIcon: BitmapDescriptor? = null

    internal var pickupMarker: Marker? = null
    internal var pickupIcon: BitmapDescriptor? = null

    internal var dropOffMarker: Marker? = null
    private var dropOffIcon: BitmapDescriptor? = null

    internal var stopOneMarker: Marker? = null
    private var stopOneIcon: BitmapDescriptor? = null

    internal var stopTwoMarker: Marker? = null
    private var stopTwoIcon: BitmapDescriptor? = null

    /**
     * Used only as the camera target for the first positioning in updateDriverMarker, not as the
     * marker position.
     */
    internal var currentLatLng: LatLng? = null
    internal var pickupLatLng: LatLng? = null
    internal var dropOffLatLng: LatLng? = null
    private var stopOneLatLng: LatLng? = null
    private var stopTwoLatLng: LatLng? = null

    /**
     * False means the next updateDriverMarker call moves the camera. The recenter button resets it
     * to get the same effect.
     */
    private var isCameraInitialized = false
    internal lateinit var addressBar: AddressBar

    /**
     * Start angle for every rotation animation in animateMarker.
     */
    internal var lastBearing = 0f
    internal var accuracyCircle: Circle? = null
    internal var journeyDetails: JourneyDetailsResponse? = null

    init {
        // The journey view model is the home screen's, shared with the journey screens
        useActivityScope = true
    }

    val routesViewModel: RoutesViewModel by viewModels()
    /**
     * Starts at 3 and gates several steps: onResume asks for journey status only from 4, onStart
     * listens for a meter start only below 6, and stop markers are placed only below 7 and 8.
     */
    internal var journeyStage = 3

    internal var meterStartReceiver: BroadcastReceiver? = null

    /**
     * Kept as one field so the same instance is attached to journeyDetailsResponse each time a
     * view is created.
     */
    private val journeyObserver = JourneyDetailsObserver(this, 2)

    /** Removes itself once the journey is completed. */
    val completeJourneyObserver = Observer<Any?> { JourneyStateObserver(viewModel, this)(it) }

    /**
     * Swaps the chat button icon when an unread-message state changes. It is registered in the
     * first onResume and unregistered in onDestroyView.
     */
    private val dotReceiver = MeterStartReceiver(this, 0)
    /**
     * Guards the dot receiver against a second registration in later onResume calls and against
     * unregistering it when it was never registered.
     */
    private var dotRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("MapFragment", "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("MapFragment", "onDestroyView")
        // Clearing removes every marker and circle from the map. The references are nulled below
        // so that later updates create new markers instead of moving ones that were already
        // removed.
        googleMap?.clear()
        if (dotRegistered) requireActivity().unregisterReceiver(dotReceiver)
        dotRegistered = false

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

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Users can zoom only between level 12 (city) and 18 (street).
        map.setMinZoomPreference(12f)  // minimum zoom level
        map.setMaxZoomPreference(18f)  // maximum zoom level
        // The icon is loaded once per view. onDestroyView nulls it, so it is recreated when the
        // map is delivered again.
        if (driverIcon == null) {
            driverIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_bike)
        }
        // With no stored location, the driver marker waits for a later update.
        viewModel.sharedPreferencesUtil.getLastKnownLocation()?.let { location ->
            currentLatLng = LatLng(location.latitude, location.longitude)
            requireActivity().runOnUiThread {
                updateDriverMarker(location)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        Log.d("MapFragment", "onResume")
        viewModel.sharedPreferencesUtil.setChatScreenOn(false)
        updateChatButton()
        val filter = IntentFilter().apply {
            addAction("show_dot")
            addAction("hide_dot")
        }

        // dotRegistered becomes true after the first pass, so later resumes skip registration.
        if (!dotRegistered) ContextCompat.registerReceiver(
            requireActivity(),
            dotReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        dotRegistered = true

        // Re-requests the status only for a selected journey at stage 4 or later, so returning to
        // the screen refreshes an ongoing trip.
        if (viewModel.getSelectedJourneyId().isNotEmpty() && journeyStage >= 4) {
            viewModel.requestJourneyStatus(viewModel.getSelectedJourneyId())
        }
    }

    override fun onStart() {
        super.onStart()
        // A second delayed request makes onMapReady run again. It reapplies the zoom limits and
        // repositions the driver from the stored location even if the first request already
        // succeeded.
        Handler(Looper.getMainLooper()).postDelayed({
            mapFragment?.getMapAsync(this)
        }, 1500)
        // Only vehicle type 2 before stage 6 listens for "startFromMeter". A start for the selected
        // journey sets status 6, whose observer removes the receiver.
        if (viewModel.sharedPreferencesUtil.getVehicleType() == 2 && journeyStage < 6) {
            val filter = IntentFilter("startFromMeter")
            // Index 1 gives the meter-start behaviour. Index 0 in the dotReceiver field gives the
            // dot behaviour.
            meterStartReceiver = MeterStartReceiver(this, 1)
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
        // The map container is empty on first creation, so the map fragment is added there.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction().replace(R.id.map, it).commitNow()
            }
        mapFragment?.getMapAsync(this)
        addressBar = binding.addressBar
        addressBar.setOnNavigateClickListener(this)

        with(viewModel) {
            // Every observer is bound to viewLifecycleOwner, so it detaches when the view is
            // destroyed and is attached again by the next onViewCreated.
            journeyDetailsResponse.observe(viewLifecycleOwner, journeyObserver)
            // Stages, stops and cancellations by journey status
            journeyStatusValueLive.observe(viewLifecycleOwner) { JourneyStateObserver(this@MapFragment, viewModel, 0)(it) }
            completeJourneyResultLive.observe(viewLifecycleOwner, completeJourneyObserver)
            addressResult.observe(viewLifecycleOwner) { JourneyStateObserver(this@MapFragment, viewModel, 2)(it) }
            // Scheduled journey banner and driver location (route points during a trip)
            vehicleResult.observe(viewLifecycleOwner) { HomeActionHandler(this@MapFragment, 2)(it) }
            currentLocation.observe(viewLifecycleOwner) { HomeActionHandler(this@MapFragment, 3)(it) }
        }

        binding.apply {
            // Resetting isCameraInitialized before updateDriverMarker makes the camera jump back
            // to the last stored location at the configured zoom.
            ResourceUtils.setDebouncedClickListener(fabRecenter) { _ ->
                Log.d("MapFragment", "fabRecenter clicked")
                viewModel.sharedPreferencesUtil.getLastKnownLocation()?.let { location ->
                    requireActivity().runOnUiThread {
                        currentLatLng = LatLng(location.latitude, location.longitude)
                        isCameraInitialized = false
                        updateDriverMarker(location)
                    }
                }
            }
            ResourceUtils.setDebouncedClickListener(fabChat) { HomeActionHandler(this@MapFragment, 0)(it) }
            // The callback is tied to the view lifecycle, so it is removed with the view and not
            // stacked on recreation.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                BackPressCallback(this@MapFragment, 15)
            )

            ResourceUtils.setDebouncedClickListener(ivDrawerMenu) { HomeActionHandler(this@MapFragment, 1)(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        // The field is only set when onStart registered a receiver, so other vehicle types skip
        // the unregister.
        if (meterStartReceiver != null) {
            unregisterMeterStartReceiver()
        }
    }

    /**
     * The first call with the map ready moves the camera to currentLatLng (0,0 when unknown), not to the passed
     * location. Every call then animates or creates the driver marker.
     */
    fun updateDriverMarker(location: Location) {

        // The camera is positioned only once per reset and only after the map exists. Calls before
        // onMapReady leave the flag false so a later call still centres.
        if (isCameraInitialized == false && googleMap != null) {
            val currentLatLng = this.currentLatLng ?: LatLng(0.0, 0.0)

            // The remote value is a string parsed with toFloat. For example, "16.5" gives 16.5f, a
            // missing key falls back to 15f, and a non-numeric string throws
            // NumberFormatException.
            val zoomLevel = (viewModel.remoteConfigRepository.getRemoteAppConfig()["mapZoomLevel"] as String?)?.toFloat() ?: 15f

            // Create CameraUpdate with the configured zoom level
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                currentLatLng,
                zoomLevel
            )
            // moveCamera jumps without animation. Marker movement after this is animated.
            googleMap?.moveCamera(cameraUpdate)
            isCameraInitialized = true
        }

        // Update or create driver marker
        driverMarker?.let { marker ->
            animateMarker(marker, LatLng(location.latitude, location.longitude), location.bearing)
        } ?: run {
            // A flat marker lies on the map and turns with it. It starts at rotation 0, and later
            // rotations come only from animateMarker.
            driverMarker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                    .icon(driverIcon)
                    .flat(true).rotation(0f)
            )
        }
    }

    /**
     * Applies a route update. It removes any pickup marker and accuracy circle, stores pickup and
     * drop-off positions (a missing coordinate becomes 0.0), moves or creates the drop-off marker,
     * and does the same for each stop while its stage limit allows. Removal is posted to the UI
     * thread, but the remaining marker work runs on the calling thread.
     */
    fun updateRouteMarkers(item: MapUpdateUiModel) {
        val marker = pickupMarker
        if (marker != null) {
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
            // The pickup position is stored for other code. This method creates no pickup marker.
            pickupLatLng = LatLng(
                pickupLocation?.latitude ?: 0.0,
                pickupLocation?.longitude ?: 0.0
            )
            dropOffLatLng = LatLng(
                dropOffLocation?.latitude ?: 0.0,
                dropOffLocation?.longitude ?: 0.0
            )

            if (dropOffMarker != null) {
                // Moving the existing marker keeps its icon and avoids adding a duplicate.
                dropOffMarker?.position = dropOffLatLng!!
            } else {
                // Loading the icon only when a map exists means that without a map the icon stays
                // null and addMarker is skipped through the null map.
                if (dropOffIcon == null && googleMap != null)
                    dropOffIcon = BitmapDescriptorFactory.fromResource(R.drawable.dest_oval)

                dropOffMarker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(dropOffLatLng ?: LatLng(0.0, 0.0))
                        .icon(dropOffIcon)
                )
            }
            // Stop one is placed or moved only while the stage is below 7, and stop two only below
            // 8. From those stages this method neither moves nor removes an existing stop marker.
            if (stopOne != null && journeyStage < 7) {
                stopOneLatLng = LatLng(stopOne.latitude ?: 0.0, stopOne.longitude ?: 0.0)
                if (stopOneMarker != null) {
                    stopOneMarker!!.position = stopOneLatLng!!
                } else {
                    if (stopOneIcon == null && googleMap != null)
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
                    if (stopTwoIcon == null && googleMap != null)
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

    /**
     * The chat button shows only when customer chat is visible, chat is enabled and the journey is
     * on demand. Otherwise it is hidden and its icon is left unchanged.
     */
    fun updateChatButton() {
        val shouldShowChat = viewModel.getCustomerChatVisible() == true &&
                viewModel.isChatEnabled() &&
                viewModel.getJourneyType() == JourneyType.ON_DEMAND

        binding.fabChat.visibility = if (shouldShowChat) View.VISIBLE else View.GONE

        if (shouldShowChat) {
            // The stored "chat_dot" flag chooses the icon. The ping icon has its tint cleared so
            // its own colours show.
            if (viewModel.sharedPreferencesUtil.prefs.getBoolean("chat_dot", false)) {
                binding.fabChat.setImageTintList(null)
                binding.fabChat.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_new_message_ping
                    )
                )
            } else {
                binding.fabChat.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_chat
                    )
                )
            }
        }
    }

    /**
     * Unregistering a receiver that the activity does not hold throws IllegalArgumentException.
     * That case is only logged, and the field keeps its reference.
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
     * Moves the marker linearly over 3000 ms from its current position and from lastBearing to the
     * target. For example, a move from (10.0, 20.0) to (10.002, 20.004) at fraction 0.5 places it
     * at (10.001, 20.002). With lastBearing 90 and target 180 it shows 135. Each call starts a new
     * animator.
     */
    fun animateMarker(marker: Marker, toPosition: LatLng, toRotation: Float) {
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

    /** Opens the driver's navigation app at the place the address bar shows. */
    override fun onAddressBarNavigateClick(latitude: Double?, longitude: Double?) {
        // The passed coordinates are not forwarded. The dispatcher receives the address bar and a
        // null argument.
        ActionDispatcher(addressBar, 9)(null)
    }

    companion object {
        /** Centres the home screen's map on the driver. */
        fun zoomToCurrentLocation(activity: FragmentActivity) {
            // Looks the fragment up in the activity's container, so the call does nothing when no
            // MapFragment is attached there.
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_map) as MapFragment?
            fragment?.let { MapTaskRunnable(it, 4).run() }
        }
    }
}
