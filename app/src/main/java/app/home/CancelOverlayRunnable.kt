/*
 * Runnable that either stops or starts sound playback for the cancel overlay screen, depending on
 * the action code it was built with.
 */
package app.home

import app.audio.MediaPlayerUtils
import app.pin.SwitchInvoker
import com.evsatix.driver.presentation.ui.home.CancelOverlayActivity

class CancelOverlayRunnable(private val activity: CancelOverlayActivity, private val action: Int) : Runnable {
    override fun run() {
        // Action 0 stops playback; any other value starts it, passing a SwitchInvoker bound to the
        // same activity.
        when (action) {
            0 -> {
                MediaPlayerUtils.stop(activity)
            }
            else -> {
                MediaPlayerUtils.play(
                    activity,
                    false,
                    SwitchInvoker(activity, 8)
                )
            }
        }
    }
}
