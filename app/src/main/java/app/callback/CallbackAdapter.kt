/*
 * Routes list and dialog clicks back to their screen. Only kind 1 has its own handling; every
 * other kind forwards the click to the target if the target is an ItemClickListener, and drops it
 * otherwise.
 */
package app.callback

import android.view.View
import app.audio.ItemClickListener
import app.base.BaseActivity
import app.cancel.CancelJourneyCallback
import app.cancel.CancelJourneySheet

/**
 * Ties a list, dialog or sheet back to the screen that opened it ([target]); [kind] tells which
 * one it is (1 the journey's cancel sheet, 21 a past journey's details, 22 the support screen's categories). A clicked item goes
 * on to the target when the target handles items itself.
 */
class CallbackAdapter(val target: Any?, val kind: Int) : ItemClickListener {
    val fragment: Any? get() = target

    override fun onItemClick(view: View) {
        // Kind 1: OK on the cancel sheet's "journey cancelled" dialog, opened from the journey's options: the
        // sheet closes and the screen behind starts afresh without the journey.
        if (kind == 1) {
            // Kind 1 requires a CancelJourneySheet target; any other target throws
            // ClassCastException here.
            val sheet = target as CancelJourneySheet
            (sheet.requireActivity() as BaseActivity<*>).onJourneyCancelled()
            CancelJourneyCallback(sheet, 2)(view)
            // Returning here keeps a kind 1 click from also reaching the target's own onItemClick.
            return
        }
        (target as? ItemClickListener)?.onItemClick(view)
    }
}
