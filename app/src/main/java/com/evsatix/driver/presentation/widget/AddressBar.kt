/*
 * A card that shows where the driver is being sent now, with optional rows for a stop and the
 * final destination, and a scheduled-journey banner. Journey data must be stored first through
 * setJourneyDetails or the journeyDetails property; showPickupLocation and setOnRideView read it
 * and do nothing while it is null. Both methods pick a location and pass it to updateAddress,
 * which splits the text into two lines and stores latitude and longitude; they also set the letter
 * or pin on the navigate-to marker. A tap on the navigation row sends the stored coordinates to
 * navigateClickListener. Multi-item banners are cycled by a BannerRunnable posted on a main-thread
 * Handler.
 */
package com.evsatix.driver.presentation.widget

import android.content.res.ColorStateList
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.dialog.BannerRunnable
import app.dialog.NavigateClickListener
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.databinding.AddressBarBinding
import com.evsatix.driver.domain.model.NavigateState
import com.evsatix.driver.domain.model.ScheduledJourneyInfoModel
import kotlin.jvm.internal.Ref
import app.util.CommonUtils

class AddressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : CardView(context, attrs, DEFAULT_VALUE) {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated with this card as parent and attached to it, so the layout becomes the card's
     * content.
     */
    val binding: AddressBarBinding?

    var navigateClickListener: NavigateClickListener? = null

    /**
     * Coordinates of the address last shown by updateAddress. They stay null until the first call
     * and are read at tap time by the navigation click handler.
     */
    var latitude: Double? = null

    var longitude: Double? = null
    /**
     * Backing field for journeyDetails, and the source for every pickup, stop and drop-off lookup
     * in this class.
     */
    private var journeyDetailsResponse: JourneyDetailsResponse? = null

    /**
     * Set when setScheduledJourneyBanner starts a banner loop; the runnable stored here is the
     * same instance posted to this handler.
     */
    var scheduledBannerHandler: Handler? = null
    var scheduledBannerRunnable: BannerRunnable? = null

    /**
     * Checked before a multi-item banner list starts a loop; while it is true, another call does
     * not start a second loop. This class itself only reads it.
     */
    var isBannerAnimating: Boolean = false

    init {
        binding = AddressBarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Set up the navigation listener
        binding?.linNavigation?.let {
            // The listener and coordinates are read when the tap happens, so later
            // setOnNavigateClickListener or updateAddress calls take effect without registering
            // the click again.
            ResourceUtils.setDebouncedClickListener(it) {
                navigateClickListener?.onAddressBarNavigateClick(
                    latitude,
                    longitude
                )
            }
        }
    }

    private fun setDestinationVisibility(visibility: Int) {
        binding?.ivDottedLine?.visibility = visibility
        binding?.markerDestination?.visibility = visibility
        binding?.tvDestination?.visibility = visibility
    }

    /**
     * Pickup, first stop and second stop get the letters A, B and C, and setMarkerText shows the
     * text and hides the image. Destination instead gets an orange circle with the pin image,
     * which hides the text, and vDummy2 is hidden.
     */
    private fun setNavigateToMarker(navigateState: NavigateState) {
        val value = binding?.markerNavigateToPlace
        when (navigateState) {
            NavigateState.PICKUP -> value?.setMarkerText("A")
            NavigateState.STOP_ONE -> value?.setMarkerText("B")
            NavigateState.STOP_TWO -> value?.setMarkerText("C")
            NavigateState.DESTINATION -> {
                value?.setCircularBackgroundColor(
                    ContextCompat.getColor(value.context, R.color.orange)
                )
                value?.setMarkerImage(R.drawable.ic_pin_map)
                binding?.vDummy2?.let {
                    if (it.isVisible) it.visibility = View.GONE
                }
            }
        }

    }

    private fun setStopVisibility(visibility: Int) {
        binding?.ivDottedLineBig?.visibility = visibility
        binding?.markerStop?.visibility = visibility
        binding?.tvStop?.visibility = visibility
    }

    /**
     * Splits the address into two lines. A comma is tried first, then a spaced dash, and only the
     * first match splits: a, b, c gives a and b, c, while x - y, z splits at the comma into x - y
     * and z. With no delimiter the whole text is line one and line two is hidden; a null address
     * shows the fixed text Dubai.
     */
    fun updateAddress(address: String?, latitude: Double?, longitude: Double?) {
        val addressDetailsVO = if (address != null) {
            val delimiter = when {
                address.contains(",") -> ","
                address.contains(" - ") -> " - "
                else -> null
            }
            if (delimiter != null) {
                val parts = address.split(delimiter, limit = 2)
                // When a delimiter is present, split yields two parts. A trailing delimiter, as in
                // a, leaves an empty second part, which is not null, so line two is shown but
                // empty.
                Pair(parts[0].trim(), parts.getOrNull(1)?.trim())
            } else {
                Pair(address, null)
            }
        } else {
            Pair("Dubai", null)
        }
        binding?.let {
            // The shimmer placeholder is swapped for the address row on the first call only; later
            // calls find it gone and leave visibility alone.
            if (it.shimmerBackground.isVisible) {
                it.shimmerBackground.visibility = View.GONE
                it.linCurrentNavigateToPlace.visibility = View.VISIBLE
            }
            it.tvCurrentNavigateToAddressLine1.text = addressDetailsVO.first
            addressDetailsVO.second?.let { addressLine2 ->
                it.tvCurrentNavigateToAddressLine2.text = addressLine2
                it.tvCurrentNavigateToAddressLine2.visibility = View.VISIBLE
            } ?: run { it.tvCurrentNavigateToAddressLine2.visibility = View.GONE }
        }

        // The coordinates are stored even when binding is null, so a navigation tap uses the
        // values from the latest call.
        this.latitude = latitude
        this.longitude = longitude
    }

    fun showPickupLocation() {
        // Nothing changes if journey details were never set or if the pickup conversion returns
        // null.
        val pickupLocation = journeyDetailsResponse?.let { CommonUtils.toPickupLocation(it) }
        pickupLocation?.let {
            updateAddress(it.address, it.latitude, it.longitude)
            setNavigateToMarker(NavigateState.PICKUP)
        }
    }

    /**
     * A property view of the same backing field. Its setter is renamed on the JVM because its
     * signature would otherwise clash with setJourneyDetails below, which takes the same parameter
     * type.
     */
    var journeyDetails: JourneyDetailsResponse?
        get() = journeyDetailsResponse
        @JvmName("assignJourneyDetails") set(value) { journeyDetailsResponse = value }

    /**
     * The non-null counterpart of the journeyDetails setter; one of the two must be called before
     * showPickupLocation or setOnRideView can show anything.
     */
    fun setJourneyDetails(journeyDetailsResponse: JourneyDetailsResponse) {
        this@AddressBar.journeyDetailsResponse = journeyDetailsResponse

    }

    fun setOnNavigateClickListener(onNavigateClickListener: NavigateClickListener) {
        this.navigateClickListener = onNavigateClickListener
    }

    /**
     * type selects the layout: 0 means use journeyStatus from the stored details, and 6, 7 and 8
     * are handled below. Any other value, or details that were never stored, leave the bar
     * unchanged.
     */
    fun setOnRideView(type: Int) {
        journeyDetailsResponse?.let { journeyDetailsResponse ->
            val stopCount = journeyDetailsResponse.data.stops.size
            var journeyType = type
            // 0 takes the status from the journey details
            if (journeyType == 0) {
                journeyType = journeyDetailsResponse.data.journeyStatus
            }
            when (journeyType) {
                // Navigate to the first stop, or to the drop-off when there are no stops
                6 -> {
                        // Stop counts above two match no branch here, so the bar keeps its
                        // previous content.
                        when (stopCount) {
                            0 -> {
                                // Hide all stop views
                                setStopVisibility(View.GONE)
                                setDestinationVisibility(View.GONE)
                                val location = CommonUtils.toDropOffLocation(journeyDetailsResponse)
                                updateAddress(location.address, location.latitude, location.longitude)

                                // Set destination as the only point
                                setNavigateToMarker(NavigateState.DESTINATION)
                            }
                            // With one stop the target is that stop, labelled B. The stop row is
                            // reused to show the drop-off address behind an orange pin, so the
                            // destination row stays hidden.
                            1 -> {
                                setStopVisibility(View.VISIBLE)
                                setDestinationVisibility(View.GONE)

                                // Update address for first stop
                                val stopOne = CommonUtils.toStopOne(journeyDetailsResponse)
                                updateAddress(
                                    stopOne?.address,
                                    stopOne?.latitude,
                                    stopOne?.longitude
                                )
                                // vDummy2 is shown again here because the destination branch of
                                // setNavigateToMarker hides it.
                                binding?.vDummy2?.visibility = View.VISIBLE
                                // Update markers and text
                                binding?.markerStop?.setCircularBackgroundColor(
                                    ContextCompat.getColor(context, R.color.orange)
                                )
                                binding?.markerStop?.setMarkerImage(R.drawable.ic_pin_map)
                                binding?.tvStop?.text =
                                    CommonUtils.toDropOffLocation(journeyDetailsResponse).address

                                // Set markers for navigation
                                setNavigateToMarker(NavigateState.STOP_ONE)
                            }
                            // With two stops the target is stop one. The stop row shows stop two
                            // with a green circle and the letter C, and the destination row shows
                            // the drop-off.
                            2 -> {
                                setStopVisibility(View.VISIBLE)
                                setDestinationVisibility(View.VISIBLE)
                                setNavigateToMarker(NavigateState.STOP_ONE)

                                // Update address for first stop
                                val stopOne = CommonUtils.toStopOne(journeyDetailsResponse)
                                updateAddress(
                                    stopOne?.address,
                                    stopOne?.latitude,
                                    stopOne?.longitude
                                )

                                // Update markers and text
                                binding?.markerStop?.setCircularBackgroundColor(
                                    ContextCompat.getColor(context, R.color.green)
                                )
                                binding?.markerStop?.setMarkerText("C")
                                binding?.tvStop?.text = CommonUtils.toStopTwo(journeyDetailsResponse)?.address
                                binding?.tvDestination?.text =
                                    CommonUtils.toDropOffLocation(journeyDetailsResponse).address
                            }
                        }

                    }
                // Navigate to the second stop, or to the drop-off when there is a single stop
                7 -> {
                        when (stopCount) {
                            // With a single stop already passed, the drop-off is the next target
                            // and the stop and destination rows are hidden.
                            1 -> {
                                setStopVisibility(View.GONE)
                                setDestinationVisibility(View.GONE)
                                val pickupLocation = CommonUtils.toDropOffLocation(journeyDetailsResponse)
                                updateAddress(
                                    pickupLocation.address,
                                    pickupLocation.latitude,
                                    pickupLocation.longitude
                                )

                                // Update markers
                                setNavigateToMarker(NavigateState.DESTINATION)
                            }

                            else -> {
                                // This branch is taken for every count other than one, including 0
                                // and more than two. The target is stop two, labelled C, and the
                                // stop row again stands for the drop-off with an orange pin. If
                                // toStopTwo returns null, updateAddress falls back to its
                                // placeholder text and null coordinates.
                                setStopVisibility(View.VISIBLE)
                                setDestinationVisibility(View.GONE)
                                setNavigateToMarker(NavigateState.STOP_TWO)

                                // Update address for second stop
                                val stopTwo = CommonUtils.toStopTwo(journeyDetailsResponse)
                                updateAddress(
                                    stopTwo?.address,
                                    stopTwo?.latitude,
                                    stopTwo?.longitude
                                )
                                // Shown again for the same reason as in the one-stop branch of
                                // type 6: the destination marker state hides vDummy2.
                                binding?.vDummy2?.visibility = View.VISIBLE
                                // Update stop marker and text
                                binding?.markerStop?.setCircularBackgroundColor(
                                    ContextCompat.getColor(context, R.color.orange)
                                )
                                binding?.markerStop?.setMarkerImage(R.drawable.ic_pin_map)
                                binding?.tvStop?.text =
                                    CommonUtils.toDropOffLocation(journeyDetailsResponse).address
                            }
                        }

                    }
                // Navigate to the drop-off
                8 -> {
                        // Hide all stop views
                        setStopVisibility(View.GONE)
                        setDestinationVisibility(View.GONE)
                        // Set destination as the only point
                        setNavigateToMarker(NavigateState.DESTINATION)
                        val location = CommonUtils.toDropOffLocation(journeyDetailsResponse)
                        updateAddress(location.address, location.latitude, location.longitude)
                    }

            }
        }

    }

    /**
     * Makes the banner area visible and fills it. A single item is shown directly; any other size,
     * including an empty list, starts a looping BannerRunnable unless isBannerAnimating is already
     * true.
     */
    fun setScheduledJourneyBanner(bannerList: List<ScheduledJourneyInfoModel>) {
        binding?.apply {
            vScheduledDivider.visibility = View.VISIBLE
            linScheduledBanner.visibility = View.VISIBLE

            if (bannerList.size == 1) {
                // Show a single banner without animation
                val singleBanner = bannerList[0]
                ivScheduledBanner.setImageResource(singleBanner.imageRes)
                tvScheduledBanner.text = singleBanner.message
                tvScheduledBanner.setTextColor(
                    ContextCompat.getColor(
                        context,
                        singleBanner.colorRes
                    )
                )
                // The tint is set only when applyTint is true; otherwise the image's tint list is
                // left as it was.
                if (singleBanner.applyTint) {
                    ivScheduledBanner.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, singleBanner.colorRes)
                    )
                }
            } else if (!isBannerAnimating) {
                Log.d("startBannerLoopAnimation", "called")
                // A boxed index starting at 0, handed to the runnable so it can keep its position
                // between runs.
                val currentIndex = Ref.IntRef()
                scheduledBannerHandler = Handler(Looper.getMainLooper())
                scheduledBannerRunnable = BannerRunnable(bannerList, currentIndex, this@AddressBar)
                // post queues the first step on the main thread with no delay.
                scheduledBannerHandler?.post(scheduledBannerRunnable!!)
            }
        }
    }


}
