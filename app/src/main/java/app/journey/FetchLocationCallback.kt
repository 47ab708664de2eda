/*
 * Receives location update batches and forwards the first fix of each batch to one of four
 * consumers, chosen by the variant number given at construction. The JourneyFragment, HomeActivity
 * and AcceptRejectBottomSheet consumers pass the fix to a view model's updateLocation, while the
 * overlay service saves it through saveLastKnownLocation. The context is held untyped and cast
 * only when a non-empty batch arrives, so context and variant must be paired correctly before
 * updates start.
 */
package app.journey

import android.location.Location
import android.util.Log
import app.home.AcceptRejectBottomSheet
import app.viewmodel.JourneyViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.evsatix.driver.presentation.service.DispatchOverlayService
import com.evsatix.driver.presentation.ui.home.HomeActivity

/**
 * The expected context type depends on the variant: 0 is JourneyFragment, 1 is
 * DispatchOverlayService, 2 is AcceptRejectBottomSheet, and any other value is HomeActivity. A
 * mismatch throws a ClassCastException.
 */
class FetchLocationCallback(val context: Any, val variant: Int) : LocationCallback() {

    /**
     * Each branch calls super before reading the batch, so a wrong context type fails only at the
     * first non-empty result, not at construction.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        val locations: MutableList<Location>?
        val location: Location?
        if (this.variant == 0) {
            super.onLocationResult(locationResult)
            locations = locationResult.locations
            // Only the first location in the batch is used. An empty batch yields null, and
            // nothing is forwarded.
            location = locations.firstOrNull()
            if (location != null) {
                Log.d("JourneyFragment", "Location fetched first time " + location)
                ((this.context as JourneyFragment).viewModel as JourneyViewModel).updateLocation(location)
            }
        } else if (this.variant == 1) {
            super.onLocationResult(locationResult)
            locations = locationResult.locations
            location = locations.firstOrNull()
            // As in variant 0, an empty batch skips saving and the previously saved location stays
            // untouched.
            if (location != null) {
                Log.d("DispatchOverlayService", "Location fetched inside overlay " + location)
                (this.context as DispatchOverlayService).sharedPreferencesUtil.saveLastKnownLocation(location)
            }
        } else if (this.variant != 2) {
            // Any variant other than 0, 1 or 2 lands here, so both 3 and -1 expect a HomeActivity
            // context.
            super.onLocationResult(locationResult)
            locations = locationResult.locations
            location = locations.firstOrNull()
            if (location != null) {
                Log.d("HomeActivity", "Location fetched first time " + location)
                (this.context as HomeActivity).getRideViewModel().updateLocation(location)
            }
        } else {
            // Reached only when variant is exactly 2.
            super.onLocationResult(locationResult)
            locations = locationResult.locations
            location = locations.firstOrNull()
            if (location != null) {
                Log.d("AcceptRejectBottomSheet", "Location fetched inside accept bottom sheet " + location)
                (this.context as AcceptRejectBottomSheet).viewModel.updateLocation(location)
            }
        }
    }
}
