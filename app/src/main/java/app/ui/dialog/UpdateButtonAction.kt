/*
 * Click handler for the update dialog's buttons. With action 0, it opens the app's store listing
 * through the activity held in dialog.activityRef and then dismisses. Any other action value only
 * logs and dismisses.
 */
package app.ui.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.base.BaseActivity

class UpdateButtonAction(private val dialog: UpdateDialogFragment, private val action: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val handler = dialog.activityRef
                if (handler != null) {
                    // If activityRef or its target is null, no activity is started, but the dialog
                    // is still dismissed.
                    val activity = handler.target as BaseActivity<*>?
                    try {
                        activity?.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evsatix.driver")
                            )
                        )
                    } catch (throwable: ActivityNotFoundException) {
                        // Used when nothing handles the market: scheme; it opens the same listing
                        // as a web page instead.
                        activity?.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.evsatix.driver")
                            )
                        )
                    }
                }
                dialog.dismiss()
            }

            else -> {
                if (dialog.activityRef != null) {
                    Log.d("BaseActivity", "onUpdateLater")
                }
                dialog.dismiss()
            }
        }
    }
}
