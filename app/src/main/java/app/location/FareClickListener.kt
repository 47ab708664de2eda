/*
 * The overlay's continue button handler. It first turns on the button's loading state, then runs
 * one of two jobs on the service's own coroutine scope.
 */
package app.location

import android.content.Intent
import android.view.View
import app.util.CommonUtils
import com.evsatix.driver.databinding.OverlayLayoutBinding
import com.evsatix.driver.presentation.service.DispatchOverlayService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The overlay's continue button (kind 3): shows progress, then accepts the offer, or for vehicle
 * type 2 goes on route to the pickup.
 */
class FareClickListener(
    private val service: DispatchOverlayService,
    private val binding: OverlayLayoutBinding,
    private val kind: Int,
    private val intent: Intent?
) : (View) -> Unit {
    override fun invoke(view: View) {
        CommonUtils.setLoadingState(binding.footerButton, true)
        // A missing intent is replaced by an empty one, so neither job receives null.
        val offer = intent ?: Intent()
        service.launch(Dispatchers.IO) {
            // The vehicle type is read inside the coroutine on an IO worker, and the chosen job is
            // invoked as a function.
            if (service.sharedPreferencesUtil.getVehicleType() == 2) HandleDispatchIntentJob(service, offer)()
            else StartOverlayJob(service, offer)()
        }
    }
}
