/*
 * Runs one of several service actions as a Runnable chosen by action code. Code 0 starts media
 * playback and passes along a function that resumes it. Code 1 stops playback. Every other code
 * shows the no-network toast, and only code 2 also stops the service afterwards.
 */
package app.location

import android.widget.Toast
import app.audio.MediaPlayerUtils
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.presentation.service.DispatchOverlayService

class OverlayServiceTask(
    private val service: DispatchOverlayService,
    private val actionCode: Int
) : Runnable {
    // Run task depending on actionCode
    override fun run() {
        when (actionCode) {
            // Type code 0 makes the passed function resume playback when invoked.
            0 -> MediaPlayerUtils.play(service, true, OverlayActionFunction(service, 0))
            1 -> MediaPlayerUtils.stop(service)
            2 -> {
                val applicationContext = service.applicationContext
                // If ResourceUtils.context is null, IllegalStateException is thrown and no toast appears.
                val resourceContext = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                // The toast is shown with the service's application context, but its text is read
                // through the resources of ResourceUtils.context.
                Toast.makeText(
                    applicationContext,
                    resourceContext.resources.getString(R.string.no_network_connection),
                    Toast.LENGTH_LONG
                ).show()
                // Stopping comes after show(), so the toast is already queued when the service
                // ends.
                service.stopSelf()
            }
            3 -> {
                val applicationContext = service.applicationContext
                // Same lookup as code 2; a null context throws here too, before any toast.
                val resourceContext = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                Toast.makeText(
                    applicationContext,
                    resourceContext.resources.getString(R.string.no_network_connection),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                val applicationContext = service.applicationContext
                val resourceContext = ResourceUtils.context
                    ?: throw IllegalStateException("ResourceUtils not initialized with application context")
                Toast.makeText(
                    applicationContext,
                    resourceContext.resources.getString(R.string.no_network_connection),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
