/*
 * A Runnable that, when run, either stops or plays the cancel sound through MediaPlayerUtils. The
 * mode fixed in the constructor decides which.
 */
package app.location

import app.audio.MediaPlayerUtils
import app.pin.SwitchInvoker
import com.evsatix.driver.presentation.service.JourneyCancelService

class JourneyCancelTask : Runnable {
    // 0 stops the cancel sound, any other value plays it
    private val mode: Int
    private val service: JourneyCancelService

    constructor(service: JourneyCancelService, mode: Int) {
        this.mode = mode
        this.service = service
    }

    override fun run() {

        when (mode) {
            0 -> {
                MediaPlayerUtils.stop(service)
            }
            else -> {
                MediaPlayerUtils.play(service, false, SwitchInvoker(service, 4))
            }
        }
    }
}
