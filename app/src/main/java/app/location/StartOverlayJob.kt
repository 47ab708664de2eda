package app.location

import android.content.Intent
import com.evsatix.driver.presentation.service.DispatchOverlayService

class StartOverlayJob(
    private val running: DispatchOverlayService,
    private val intent: Intent
) {
    // Passes the intent on to the service
    suspend operator fun invoke() {
        // The intent reaches acceptJourney unchanged, with no checks added here.
        running.acceptJourney(intent)
    }
}
