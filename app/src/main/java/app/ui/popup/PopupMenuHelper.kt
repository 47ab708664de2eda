/*
 * Mutable holder for one popup's parts, all null until whoever builds the popup sets them; context
 * is not a separate field but reads and writes itemListener.
 */
package app.ui.popup

import android.view.GestureDetector
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

/**
 * Holds one small popup: its binding and window, the gesture detector that swipes it away, and the
 * listener that gets the clicked item (the screen that opened it).
 */
class PopupMenuHelper {
    var binding: ViewBinding? = null
    var popupWindow: PopupWindow? = null
    var gestureDetector: GestureDetector? = null
    var itemListener: Any? = null

    /** The screen that opened the popup; it is the item listener. */
    var context: Any?
        get() = itemListener
        set(value) {
            itemListener = value
        }
}
