package app.ui.events

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.ui.popup.PopupMenuHelper

/**
 * A touch is consumed only when the popup has a detector and it handles the event.
 */
class ForwardingTouchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnTouchListener {
    override fun onTouch(
        v: View,
        event: MotionEvent
    ) =
        when (kind) {
            2 -> {
                ((target as PopupMenuHelper).gestureDetector as GestureDetector?)?.onTouchEvent(event) == true
            }
            else -> {
                ((target as PopupMenuHelper).gestureDetector as GestureDetector?)?.onTouchEvent(event) == true
            }
        }
}
