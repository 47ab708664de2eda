/*
 * Passes every touch on the button to SwipeButton.handleTouch along with the shared startRef,
 * downRef and layoutRef holders, so swipe state carries over from one event to the next. Returning
 * true consumes each event, including the first down, which keeps the following moves coming to
 * this view.
 */
package app.dialog

import android.view.MotionEvent
import android.view.View
import com.evsatix.driver.presentation.widget.SwipeButton
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.E_2

class SwipeTouchListener(
    val button: SwipeButton,
    val startRef: C_2,
    val downRef: B_2,
    val layoutRef: E_2,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        SwipeButton.handleTouch(
            button,
            startRef,
            downRef,
            layoutRef,
            view,
            event
        )
        return true
    }
}
