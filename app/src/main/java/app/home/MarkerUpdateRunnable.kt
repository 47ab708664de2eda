/*
 * Draws or updates journey markers on a MapFragment when run, with the mode fixed by which public
 * constructor built it. The pre-ride mode stores pickup and drop-off coordinates on the fragment,
 * moves or creates the pickup marker, adds a 500 m accuracy circle once, shows the pickup address
 * and, for journeyType 2, posts scheduled-banner data saying whether pickup time has passed. The
 * on-ride mode passes every route point to updateRouteMarkers and resets the address bar.
 */
package app.home

import com.evsatix.driver.R
import android.util.Log
import androidx.core.content.ContextCompat
import app.util.CommonUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.domain.model.MapUpdateUiModel
import com.evsatix.driver.domain.model.ScheduledBannerParams
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class MarkerUpdateRunnable private constructor(
    private val fragment: MapFragment,
    private val journey: JourneyDetailsResponse,
    private val runType: Int,
) : Runnable {

    // Sets up the pickup marker and circle before the ride starts
    constructor(fragment: MapFragment, journey: JourneyDetailsResponse) : this(fragment, journey, 0)

    // Switches the map and address bar to the on-ride view
    constructor(journey: JourneyDetailsResponse, fragment: MapFragment) : this(fragment, journey, 1)

    /**
     * Marker and circle calls go straight to Maps SDK objects, which the SDK requires to be used
     * on the main thread.
     */
    override fun run() {
        when (runType) {
            0 -> fragment.let { f ->
                val data = journey.data
                Log.d("MapFragment", "setupMarkersPreRide " + data?.journeyStatus.toString())
                val pickup = CommonUtils.toPickupLocation(journey)
                // Missing coordinates become 0.0, so a journey without pickup coordinates puts the
                // marker at latitude 0, longitude 0.
                f.pickupLatLng = LatLng(pickup.latitude ?: 0.0, pickup.longitude ?: 0.0)
                val dropOff = CommonUtils.toDropOffLocation(journey)
                f.dropOffLatLng = LatLng(dropOff.latitude ?: 0.0, dropOff.longitude ?: 0.0)
                val pickupMarker = f.pickupMarker
                // An existing marker is moved rather than replaced, keeping one pickup marker
                // across repeated runs.
                if (pickupMarker != null) {
                    pickupMarker.position = f.pickupLatLng as LatLng
                } else {
                    // The icon is loaded once and cached on the fragment; with no googleMap
                    // nothing is loaded and the safe call leaves pickupMarker null.
                    if (f.pickupIcon == null && f.googleMap != null) {
                        f.pickupIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_pickup)
                    }
                    f.pickupMarker = f.googleMap?.addMarker(
                        MarkerOptions().position(f.pickupLatLng ?: LatLng(0.0, 0.0)).icon(f.pickupIcon)
                    )
                }
                // The circle is created only when none is stored, so a later run does not recenter
                // an existing circle on a new pickup.
                if (f.accuracyCircle == null) {
                    // Radius is in meters; pickupLatLng was assigned just above, so the !! cannot
                    // fail here.
                    val circleOptions = CircleOptions().center(f.pickupLatLng!!).radius(500.0).strokeWidth(2.0f)
                        .strokeColor(ContextCompat.getColor(f.requireContext(), R.color.accuracy_circle_stroke))
                        .fillColor(ContextCompat.getColor(f.requireContext(), R.color.accuracy_circle_fill))
                    f.accuracyCircle = f.googleMap?.addCircle(circleOptions)
                }
                f.addressBar.showPickupLocation()
                val j = journey
                // Only journeyType 2 gets banner data, and its pickupTime must be non-null or the
                // !! throws.
                if (j.data.journeyType == 2) {
                    val scheduledVm = f.viewModel
                    val pickupTimeStr = j.data.pickupTime!!
                    val status = j.data.journeyStatus
                    val pickupTimeStr2 = j.data.pickupTime
                    // The pattern needs exactly three fraction digits and a literal trailing Z;
                    // any other shape throws DateTimeParseException.
                    val pickupTime = LocalDateTime.parse(pickupTimeStr2!!, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()))
                    // The time is read as UTC; the system-zone step keeps the same instant, so the
                    // epoch value does not depend on the device zone, and isDriverLate is true
                    // only when the adjusted current time is strictly later.
                    val arrived = scheduledVm.getAdjustedCurrentTime() > pickupTime.atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    scheduledVm.vehicleResult.postValue(ScheduledBannerParams(pickupTimeStr, journeyStatus = status, isDriverLate = arrived))
                }
            }
            else -> {
                // This mode passes the journey's own status rather than the fragment's
                // journeyStage.
                fragment.updateRouteMarkers(
                    MapUpdateUiModel(
                        journeyStatus = journey.data.journeyStatus,
                        pickupLocation = CommonUtils.toPickupLocation(journey),
                        stopOne = CommonUtils.toStopOne(journey),
                        stopTwo = CommonUtils.toStopTwo(journey),
                        dropOffLocation = CommonUtils.toDropOffLocation(journey),
                    )
                )
                fragment.addressBar.setOnRideView(0)
            }
        }
    }
}
