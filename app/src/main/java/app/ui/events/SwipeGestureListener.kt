/*
 * Dismisses a popup window when a fling travels more than 120 pixels along one axis with a speed
 * above 200 on that same axis. The public constructor always sets kind to 2. The GestureDetector
 * calls onDown and then onFling. onFling tests left, right, up and down in that order and,
 * whatever happens, returns the superclass result.
 */
package app.ui.events

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.PopupWindow
import kotlin.math.abs

/**
 * Kind 2 dismisses a popup on a fling in any direction.
 */
class SwipeGestureListener private constructor(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : GestureDetector.SimpleOnGestureListener() {

    constructor(target: PopupWindow?) : this(target, 2)

    /**
     * Kind 1 claims every down event; any other kind defers to the superclass.
     */
    override fun onDown(e: MotionEvent): Boolean {
        if (kind == 1) {
            return true
        }
        return super.onDown(e)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        var result = false
        when (this.kind) {
            else -> {
                // Without the starting event no distance can be measured, so only a log line is
                // written.
                if (e1 != null) {
                    val popup = this.target as PopupWindow?
                    // Stays null when a swipe was recognised but there is no popup to dismiss.
                    val outcome: Any? = if (e1.x - e2.x > 120.0f && abs(velocityX) > 200.0f) {
                        // Example: e1.x 300 and e2.x 100 give 200, which is more than 120, a
                        // leftward swipe. With velocityX -500 the absolute value also passes 200,
                        // so the popup is dismissed.
                        popup?.dismiss()
                    } else if (e2.x - e1.x > 120.0f && abs(velocityX) > 200.0f) {
                        popup?.dismiss()
                    } else if (e1.y - e2.y > 120.0f && abs(velocityY) > 200.0f) {
                        popup?.dismiss()
                    } else if (e2.y - e1.y > 120.0f && abs(velocityY) > 200.0f) {
                        popup?.dismiss()
                    } else {
                        Log.i("ZedGestureDetector", "Unknown gesture")
                    }
                    if (outcome == null) {
                        Log.i("ZedGestureDetector", "me1 is null")
                    }
                } else {
                    Log.i("ZedGestureDetector", "me1 is null")
                }
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }
}
