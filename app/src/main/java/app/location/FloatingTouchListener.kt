/*
 * Lets the user drag the floating widget's window and tap it to open HomeActivity. ACTION_DOWN
 * saves the window and finger positions. ACTION_MOVE turns the touch into a drag once the finger
 * moves more than 10 px. ACTION_UP then either starts the activity for a tap or snaps the widget
 * to the nearer side edge. The fields hold state across the events of one gesture.
 */
package app.location

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.evsatix.driver.presentation.service.FloatingWidgetService
import com.evsatix.driver.presentation.ui.home.HomeActivity
import kotlin.math.abs

class FloatingTouchListener(
    private val params: WindowManager.LayoutParams,
    private val service: FloatingWidgetService
) : View.OnTouchListener {
    /**
     * startX/startY hold the window position at ACTION_DOWN, and touchX/touchY hold the raw finger
     * position at ACTION_DOWN.
     */
    private var startX = 0
    private var startY = 0
    private var touchX = 0f
    private var touchY = 0f
    private var isClick = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = params.x
                startY = params.y
                touchX = event.rawX
                touchY = event.rawY
                isClick = true
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // The offset is measured from the down point, not from the last move, so the new
                // position is always the start position plus the total offset.
                val deltaX = (event.rawX - touchX).toInt()
                val deltaY = (event.rawY - touchY).toInt()
                // Movement beyond 10px turns the touch into a drag
                if (abs(deltaX) > 10 || abs(deltaY) > 10) {
                    isClick = false
                    params.x = startX + deltaX
                    params.y = startY + deltaY
                    service.windowManager.updateViewLayout(service.floatingWidget, params)
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (isClick) {
                    val intent = Intent(service, HomeActivity::class.java)
                    // NEW_TASK is needed because the activity is started from a service context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    service.startActivity(intent)
                } else {
                    // Snap the widget to the nearer screen edge
                    val screenWidth = service.resources.displayMetrics.widthPixels
                    val midScreen = screenWidth / 2
                    // The widget's center is compared with mid-screen. With a 1080 px screen and a
                    // 200 px widget, x=300 has its center at 400, below 540, so it snaps to 0. At
                    // x=450 the center is 550, so it snaps to 880.
                    if (params.x + service.floatingWidget.width / 2 < midScreen) {
                        params.x = 0
                    } else {
                        params.x = screenWidth - service.floatingWidget.width
                    }
                    service.windowManager.updateViewLayout(service.floatingWidget, params)
                }
                return true
            }
        }
        // Other actions, such as ACTION_CANCEL, are not consumed and leave isClick unchanged.
        return false
    }
}
