package app.audio

import android.view.View
import com.google.android.material.bottomappbar.BottomAppBar

class DelayedAction(
    val action: Int,
    val root: View) : Runnable {
    /**
     * Action 0 re-enables the view. Any other value passes the view to BottomAppBar.a.
     */
    override fun run() {
        if(action ==0) root.isEnabled = true
        else BottomAppBar.a(root)
    }
}
