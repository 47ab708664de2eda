/*
 * Wraps a service action as a no-argument function: type code 0 resumes media playback for the
 * service and returns Unit, and any other code returns the system KeyguardManager.
 */
package app.location

import android.app.KeyguardManager
import android.content.Context
import app.audio.MediaPlayerUtils
import com.evsatix.driver.presentation.service.DispatchOverlayService

class OverlayActionFunction(
    private val service: DispatchOverlayService,
    private val typeCode: Int
) : () -> Any {
    // Return KeyguardManager or perform resume action
    override operator fun invoke(): Any = when (typeCode) {
        0 -> {
            MediaPlayerUtils.resume(service)
            Unit
        }
        else -> {
            service.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        }
    }
}
