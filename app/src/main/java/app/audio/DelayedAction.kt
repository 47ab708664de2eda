/*
 * Runnable that sets the stored view enabled when run with action 0; any other action does
 * nothing.
 */
package app.audio

import android.view.View

class DelayedAction(
    val action: Int,
    val root: View) : Runnable {
    /**
     * Action 0 re-enables the view.
     */
    override fun run() {
        if(action ==0) root.isEnabled = true
    }
}
