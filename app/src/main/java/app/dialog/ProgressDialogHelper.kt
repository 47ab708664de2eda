/*
 * Builds one progress dialog at construction time, with a transparent background, a custom layout
 * and no cancel. show and hide do not act on the dialog directly: they post DialogRunnable tasks
 * to the host window's root view, so the change happens when that view's queue runs. isShowing
 * reports the dialog's state at the moment it is called, which may not yet reflect a posted show
 * or hide.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evsatix.driver.databinding.LayoutProgressBinding

class ProgressDialogHelper(val host: FragmentActivity?) {
    val lock = Any()

    val dialog: AlertDialog?

    init {
        val binding = LayoutProgressBinding.inflate(LayoutInflater.from(host))
        // The host must be non-null here even though the property type allows null.
        dialog = MaterialAlertDialogBuilder(host!!).run {
            setView(binding.root)
            setCancelable(false)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            create()
        }
    }

    fun show() {
        synchronized(lock) {
            // The lock covers only the posting. The dialog itself is shown later on the view's
            // thread, outside the lock.
            host?.window?.decorView?.rootView?.post(DialogRunnable(this, 0))
        }
    }
    fun hide() {
        synchronized(lock){
            host?.window?.decorView?.rootView?.post(DialogRunnable(this, 1))
        }
    }

    fun isShowing(): Boolean = synchronized(lock) {
        dialog?.isShowing == true
    }
}
