/*
 * Stateless helpers shared across screens, with nothing stored in the object itself. Some toggle
 * visibility, enabled state and styling on view bindings, or convert units and numbers. Others map
 * journey responses to domain location and customer models. State changes go into the view model's
 * preferences and LiveData, alerts are posted to the UI thread through the root view, and
 * analytics and context come from ResourceUtils. Slow work such as reverse geocoding is moved to
 * the IO dispatcher inside the suspend helper, so callers only need to be in a coroutine.
 */
package app.util

import com.evsatix.driver.R
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.location.Geocoder
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.audio.AlertType
import app.audio.DeferredTask
import app.audio.LoadFailureLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.evsatix.driver.ZedDriverApplication
import com.evsatix.driver.data.model.response.journey.Guest
import com.evsatix.driver.data.model.response.journey.JourneyDetailsResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.ButtonLayoutBinding
import com.evsatix.driver.databinding.FragmentEarningsBinding
import com.evsatix.driver.databinding.FragmentPerformanceBinding
import com.evsatix.driver.domain.model.Customer
import com.evsatix.driver.domain.model.DropOffLocation
import com.evsatix.driver.domain.model.PickupLocation
import com.evsatix.driver.domain.model.StopOne
import com.evsatix.driver.domain.model.StopTwo
import com.evsatix.driver.presentation.widget.SwipeButton
import common.JourneyStatus
import app.viewmodel.JourneyViewModel
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CommonUtils {

    fun setContinueText(binding: ButtonLayoutBinding, text: String?) {
        binding.btnContinue.text = text
    }

    fun setLoadingState(binding : ButtonLayoutBinding, isLoading: Boolean) {
        // Exactly one of the two views is visible. GONE also frees its layout space.
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.btnContinue.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.btnContinue.visibility = View.VISIBLE
        }
    }

    /**
     * Adding 0.5 before truncating rounds non-negative results to the nearest pixel. For example,
     * 3dp at density 2.75 is 8.25, which becomes 8. This uses the system density, not that of a
     * given context.
     */
    fun dpToPx(dp: Int): Int =
        (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()


    /**
     * Double.toString is used with a comma and no space, so (12.5, 77.25) gives "12.5,77.25".
     */
    fun latLngToString(latLng: LatLng): String {
        return latLng.latitude.toString() + "," + latLng.longitude
    }

    /**
     * Glide binds the request to the image view's context. Load failures go to LoadFailureLogger,
     * and dontAnimate makes the image replace the placeholder without a crossfade.
     */
    fun loadImageOrPlaceholder(url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        // Null, empty and blank URLs never reach Glide.
        if (url.isNullOrEmpty() || url.isBlank()) {
            imageView.setImageResource(placeholder)
            return
        }
        // The placeholder shows both while loading and on error. DiskCacheStrategy.ALL caches the
        // source and the resized image.
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions().placeholder(placeholder).error(placeholder))
            .listener(LoadFailureLogger())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .into(imageView)

    }

    /**
     * String.format uses the default locale, so the decimal separator may be a comma. For example,
     * (3.14159, 2) gives "3.14" in a locale that uses a dot.
     */
    fun formatDecimal(value: Double, decimals: Int): String =
        String.format("%.${decimals}f", value)

    /**
     * Infinities fall into the clamp branches, so positive infinity gives Int.MAX_VALUE. NaN is
     * the only input that throws. Math.round returns a Long, and toInt cannot overflow here
     * because the range was already checked.
     */
    fun roundToInt(value: Double): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Values beyond the Int range clamp to its bounds. Math.round rounds halves up, so 2.5
        // gives 3 and -2.5 gives -2.
        return if (value > Int.MAX_VALUE) Int.MAX_VALUE
        else if (value < Int.MIN_VALUE) Int.MIN_VALUE
        else Math.round(value).toInt()
    }

    /**
     * Rounded background.
     * Default radius = 8dp.
     */
    fun setRoundedBackground(view: View, context: Context, color: Int, radiusDp: Float = 8f) {
        // This uses the given context's density, unlike dpToPx, which reads the system density.
        val radiusPx = radiusDp * context.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // color is an ARGB value, not a resource id. Wrapping it in a single-state list gives
            // every view state the same fill.
            setColor(ColorStateList.valueOf(color))
            // There are eight values, an x/y radius pair for each corner. For example, 8dp at
            // density 3 gives 24px on every corner.
            cornerRadii = floatArrayOf(
                radiusPx, radiusPx,
                radiusPx, radiusPx,
                radiusPx, radiusPx,
                radiusPx, radiusPx
            )
        }
    }

    /**
     * Styles the swipe button and sets its text for the given journey status code.
     */
    fun applySwipeButtonStyle(swipeButton: SwipeButton, i: Int) {

        // These hold color resource ids, not resolved colors, and are passed to the swipe button
        // setters as ids.
        var baseColor = R.color.swipe_base
        var fillColor = R.color.swipe_fill
        var mainTheme = R.color.primary_color

        // Codes 6 and 9 change the colors. Code 9 keeps the default fill color, and every other
        // code, including 5, 7 and 8, uses the defaults.
        if (i != 5 && i != 7 && i != 8) {
            // For code 6, all three change: base to swipe_base_started, fill to primary_color and
            // theme to swipe_main_started. Code 9 changes only theme and base.
            if (i == 6) {
                baseColor = R.color.swipe_base_started
                fillColor = R.color.primary_color
                mainTheme = R.color.swipe_main_started
            } else if (i == 9) {
                mainTheme = R.color.cash_green
                baseColor = R.color.cash_green_light
            }
        }

        // Codes with no matching JourneyStatus show "Navigate".
        val text = JourneyStatus.entries
            .firstOrNull { it.code == i }
            ?.label
            ?: "Navigate"

        swipeButton.setDefaultText(text)
        swipeButton.setMainTheme(mainTheme)
        swipeButton.setBaseColor(baseColor)
        // The same fill color tints both the progress bar and the arrow.
        swipeButton.setProgressBarTint(fillColor)
        swipeButton.setArrowTint(fillColor)
        // reset() runs after all style setters.
        swipeButton.reset()
    }

    fun showErrorAlert(message: String,anchor: View) {
        // The message is shown as the title, with an empty body.
        showAlert(message,anchor,AlertType.ERROR,"")
    }

    fun showAlert(
        title: String,
        anchor: View,
        alertType: AlertType,
        message: String
    ) {

        // The task is posted on the root view, while the anchor itself is still handed to the
        // task.
        val view: View = anchor.rootView
        // View.post runs the task on the UI thread. If the root view is detached, the task waits
        // until it attaches.
        view.post(
            DeferredTask(
                alertType,
                title,
                message,
                anchor,
                0
            )
        )


    }

    /**
     * Both arrows always take the same state. Setting isClickable along with isEnabled matches
     * setPerformanceNavigationEnabled, which does the same for the performance binding.
     */
    fun setEarningsNavigationEnabled(binding: FragmentEarningsBinding, enabled: Boolean) {
        binding.ivNext.isEnabled = enabled
        binding.ivNext.isClickable = enabled
        binding.ivPrevious.isEnabled = enabled
        binding.ivPrevious.isClickable = enabled
    }

    fun setPerformanceNavigationEnabled(binding: FragmentPerformanceBinding, enabled: Boolean) {
        binding.ivNext.isEnabled = enabled
        binding.ivNext.isClickable = enabled
        binding.ivPrevious.isEnabled = enabled
        binding.ivPrevious.isClickable = enabled
    }

    fun clearState(viewModel: JourneyViewModel) {
        // Stored journey state is reset in a fixed order, with the view model's in-memory values
        // updated alongside the preferences.
        val preferences = viewModel.preferences
        // Ids are reset to "" and arrived_time to 0 rather than removed. Each apply() writes
        // asynchronously.
        preferences.prefs.edit().putString("chat_journey_id", "").apply()
        // The on-trip flag is cleared both in the view model and in the is_driver_on_trip
        // preference, so the in-memory value and the stored value agree.
        viewModel.setDriverOnTrip(false)
        preferences.setBooleanPref("is_driver_on_trip", false)
        preferences.prefs.edit().putBoolean("chat_dot", false).apply()
        // These three flags share one editor, so they are applied as a single batch.
        val editor = preferences.prefs.edit()
        editor.putBoolean("are_add_ons_done", false)
        editor.putBoolean("are_setup_modes_done", false)
        editor.putBoolean("is_note_read", false)
        editor.apply()
        preferences.setStringPref("selected_journey_id", "")
        // postValue lets this run off the main thread.
        viewModel.journeyResource.postValue(Resource.EmptyList)
        viewModel.bookingResource.postValue(Resource.EmptyList)
        preferences.prefs.edit().putLong("arrived_time", 0L).apply()
    }

    /**
     * Country code and number are joined with no separator, so "+1" and "5550100" give
     * "+15550100". If either part is null, the string template inserts the text null.
     */
    fun customerToDomain(customer: com.evsatix.driver.data.model.response.journey.Customer): Customer {
        return Customer(
            name = customer.name,
            mobileNumber = "${customer.countryCode}${customer.mobileNumber}"
        )
    }

    /**
     * Builds the same kind of domain Customer for a guest, with the same concatenation of country
     * code and number.
     */
    fun guestToCustomer(guest: Guest): Customer {
        return Customer(
            name = guest.name,
            mobileNumber = "${guest.countryCode}${guest.mobileNumber}"
        )
    }

    fun sendBuzzerShownEvent(
        vehicleCategory: String?, action: String?, timeTakenForAction: String, addOns: String?,
        eta: String?, dryRun: String?, journeyType: String?, popupTimer: String?,
        notificationSent: String?, notificationReceived: String?, journeyId: String?,
        incentive: String?
    ) {

        // The map is built before the tracking check, so popupTimer is parsed even when no event
        // is sent, and a non-numeric value throws NumberFormatException. The value is divided by
        // 1000 with integer division, so "15500" gives 15, and null gives 0. Null attributes stay
        // in the map.
        val eventAttributes = hashMapOf<String, Any?>(
            "vehicle_category" to vehicleCategory,
            "action" to action,
            "time_taken_for_action " to timeTakenForAction,
            "add_ons" to addOns,
            "ETA" to eta,
            "dry_run" to dryRun,
            "journey_type" to journeyType,
            "journey_id" to journeyId,
            "popup_timer" to (if (popupTimer != null) (popupTimer.toLong() / 1000) else 0L),
            "notification_sent" to notificationSent,
            "notification_received" to notificationReceived,
            "incentive" to incentive
        )

        // The event is sent only when tracking is enabled or forced, and only if the ResourceUtils.cleverTap
        // instance is non-null.
        if (ZedDriverApplication.isTrackingEnabled || ZedDriverApplication.isTrackingForced) {
            ResourceUtils.cleverTap?.pushEvent(
                "buzzer_shown",
                eventAttributes
            )
        }
    }

    /**
     * Any IOException from the geocoder is not caught here and reaches the caller.
     */
    suspend fun reverseGeocode(
        geocoder: Geocoder, latitude: Double, longitude: Double
    ): String = withContext(Dispatchers.IO) {
        // getFromLocation blocks, so it runs on the IO dispatcher. At most one result is
        // requested.
        val results = geocoder.getFromLocation(latitude, longitude, 1)
        // A null or empty result list gives "", the same as an address whose three parts are all
        // missing.
        if (results.isNullOrEmpty()) return@withContext ""

        // Only the first result is read, and its parts are joined in the order sub-locality,
        // thoroughfare, locality.
        val address = results[0]
        // Missing parts are dropped. For example, thoroughfare "Main St" and locality
        // "Springfield" give "Main St, Springfield", and no result gives "".
        listOfNotNull(
            address.subLocality, address.thoroughfare, address.locality
        ).joinToString(", ")
    }

    /**
     * Coordinates and name are taken straight from response.data in latitude, longitude, name
     * order.
     */
    fun toDropOffLocation(response: JourneyDetailsResponse): DropOffLocation {
        return DropOffLocation(
            response.data.dropoffLatitude,
            response.data.dropoffLongitude,
            response.data.dropoffLocation
        )
    }

    /**
     * Mirrors toDropOffLocation, reading the pickup fields in the same latitude, longitude, name
     * order.
     */
    fun toPickupLocation(response: JourneyDetailsResponse): PickupLocation {
        return PickupLocation(
            response.data.pickupLatitude,
            response.data.pickupLongitude,
            response.data.pickupLocation
        )
    }

    /**
     * Only the first stop is used, and an empty list gives null.
     */
    fun toStopOne(response: JourneyDetailsResponse): StopOne? {
        return if (response.data.stops.isEmpty()) null
        else StopOne(
            response.data.stops[0].latitude,
            response.data.stops[0].longitude,
            response.data.stops[0].stopName
        )
    }

    fun toStopTwo(response: JourneyDetailsResponse): StopTwo? {
        // Holds only when there are at least two stops. Stops after the second are ignored.
        return if (!response.data.stops.isEmpty() && response.data.stops.size != 1)
            StopTwo(
                response.data.stops[1].latitude,
                response.data.stops[1].longitude,
                response.data.stops[1].stopName
            )
        else null
    }

    /**
     * Encodes value into a width by height bit matrix, then paints the bitmap pixel by pixel. Set
     * modules take primary_color, and unset ones take -0x1, which as an ARGB int is opaque white.
     */
    fun generateQrBitmap(
        value: String,
        format: BarcodeFormat,
        width: Int,
        height: Int
    ): Bitmap? {
        // The writer is chosen by enum ordinal, so reordering BarcodeFormat changes which formats
        // are supported. All other formats return null.
        val writer: Writer? = when (format.ordinal) {
            4 -> Code128Writer()
            11 -> QRCodeWriter()
            else -> null
        }
        // Unsupported formats return null before anything is encoded.
        if (writer == null) return null

        return try {
            val hints = EnumMap<EncodeHintType, Any?>(EncodeHintType::class.java)
            // A margin of 0 lets the code fill the whole bitmap.
            hints[EncodeHintType.MARGIN] = 0

            // encode can throw WriterException, for example when the value cannot be encoded; the
            // catch below turns that into null.
            val matrix = writer.encode(value, format, width, height, hints)
            // RGB_565 has no alpha channel and uses two bytes per pixel. createBitmap rejects zero
            // or negative sizes with IllegalArgumentException, which the catch does not cover.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            var x = 0
            // The outer loop walks columns and the inner loop walks rows, matching matrix.get,
            // which takes x first.
            while (x < width) {
                var y = 0
                while (y < height) {
                    // The color is looked up again for every set module. If no module is set, a
                    // missing context never throws.
                    val color = if (matrix.get(x, y)) {
                        // If the application context is missing, this throws
                        // IllegalStateException. That is not a WriterException, so it reaches the
                        // caller instead of returning null.
                        val appContext = ResourceUtils.context
                            ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                        appContext.resources.getColor(R.color.primary_color, null)
                    } else {
                        -0x1
                    }
                    bitmap.setPixel(x, y, color)
                    y++
                }
                x++
            }
            bitmap
        } catch (e: WriterException) {
            // The stack trace is printed and null is returned, so callers only see that no bitmap
            // was made.
            e.printStackTrace()
            null
        }

    }

}
