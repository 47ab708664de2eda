package app.location

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import com.evsatix.driver.presentation.service.DispatchOverlayService

class StopOverlayJob(
    private val running: DispatchOverlayService,
    private val intent: Intent
) : suspend (CoroutineScope) -> Unit {
    // The close icon launches this job as the coroutine block (ClickDispatcher 19).
    constructor(running: DispatchOverlayService, intent: Intent, completion: Any?) : this(running, intent)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    // Passes the intent on to the service
    suspend operator fun invoke() {
        // The intent reaches rejectJourney unchanged, with no checks added here.
        running.rejectJourney(intent)
    }
}
