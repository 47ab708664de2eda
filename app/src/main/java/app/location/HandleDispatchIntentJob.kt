package app.location

import android.content.Intent
import com.evsatix.driver.presentation.service.DispatchOverlayService

class HandleDispatchIntentJob(
    private val running: DispatchOverlayService,
    private val intent: Intent
) {
    // Passes the intent on to the service
    suspend operator fun invoke() {
        // The intent is passed through unchanged, and no validation happens here.
        running.navigateToPickup(intent)
    }
}
