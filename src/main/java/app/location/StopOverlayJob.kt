package app.location

import android.content.Intent
import com.evsatix.driver.presentation.service.DispatchOverlayService

class StopOverlayJob(
    private val running: DispatchOverlayService,
    private val intent: Intent
) {
    // Passes the intent on to the service
    suspend operator fun invoke() {
        // The intent reaches rejectJourney unchanged, with no checks added here.
        running.rejectJourney(intent)
    }
}
