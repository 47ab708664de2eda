/*
 * Forwards item clicks to the screen that opened a list.
 */
package app.callback

import android.view.View
import app.audio.ItemClickListener

/**
 * Ties a list, dialog or sheet back to the screen that opened it ([target]); [kind] tells which
 * one it is (28 the ratings screen's badges, 17 the FAQ questions). A clicked item goes on to the
 * target when the target handles items itself.
 */
class ActionQueue(val target: Any?, val kind: Int) : ItemClickListener {
    /**
     * fragment and activity both return target, so they are the same object under two other names.
     */
    val fragment: Any? get() = target
    val activity: Any? get() = target

    /**
     * A target that is not an ItemClickListener drops the click without any effect.
     */
    override fun onItemClick(view: View) {
        (target as? ItemClickListener)?.onItemClick(view)
    }
}
