package app.ui.events

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.ui.dialog.AlertPresenter
import app.util.cloud.CloudLogger

/**
 * Kinds 0 and 1 consume every touch whatever the detector returns; other kinds consume it only
 * when a detector exists and handles the event.
 */
class ForwardingTouchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnTouchListener {
    override fun onTouch(
        v: View,
        event: MotionEvent
    ) =
        when (kind) {
            0 -> {
                (target as GestureHost).detector.onTouchEvent(event)
                true
            }
            1 -> {
                (target as RatingLevel).detector.onTouchEvent(event)
                true
            }
            2 -> {
                ((target as AlertPresenter).gestureDetector as GestureDetector?)?.onTouchEvent(event) == true
            }
            else -> {
                ((target as CloudLogger).gestureDetector as GestureDetector?)?.onTouchEvent(event) == true
            }
        }
}
