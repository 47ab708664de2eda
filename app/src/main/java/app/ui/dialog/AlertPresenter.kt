/*
 * Inflates the alert layout, fills the title and message, picks a background colour per AlertType,
 * and shows the root as a full-width popup at the top of the anchor's window. popupWindow holds
 * the popup from the most recent show call.
 */
package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.audio.AlertType
import com.evsatix.driver.R
import com.evsatix.driver.databinding.LayoutAlertBinding

/** Shows [args] as a popup at the top of [anchor]'s window, in the alert type's colour, for a few seconds. */
class AlertPresenter(private val context: Context, private val anchor: View, private val args: InfoPopupArgs) {
    var popupWindow: PopupWindow? = null

    fun show() {
        val binding = LayoutAlertBinding.inflate(LayoutInflater.from(context))
        binding.tvAlertTitle.text = args.title
        binding.tvAlertMessage.text = args.message
        // GONE takes the empty message out of the layout, so the alert shrinks to its title row.
        binding.tvAlertMessage.visibility = if (args.message.isEmpty()) View.GONE else View.VISIBLE
        val color = when (args.alertType) {
            AlertType.ERROR -> R.color.error_red
            AlertType.SUCCESS -> R.color.green
            AlertType.WARNING -> R.color.orange
            AlertType.SEND -> R.color.blue
        }
        binding.root.setBackgroundColor(ContextCompat.getColor(context, color))
        binding.ivAlert.setImageResource(R.drawable.ic_warning)
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.showAtLocation(anchor, Gravity.TOP, 0, 0)
            // The dismiss is posted on the anchor view and runs 3000 ms later. Every show call
            // creates a new popup with its own timer.
            anchor.postDelayed({ it.dismiss() }, 3000L)
        }
    }
}
