/*
 * Wraps an inflated reason layout in a focusable, full-width popup that a cancel or issue sheet
 * drops below its reason field. Both constructors store the listener, anchor and reasons, inflate
 * the same binding and create the window. They differ only in the listener type they accept and
 * the sheet class that their dismiss callback casts to. On dismissal the callback hides the
 * sheet's reason error, but only if the label still shows the select-reason prompt. owner, anchor
 * and popup are read-only aliases for listener, anchorView and popupWindow.
 */
package app.ui.dialog

import com.evsatix.driver.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.cancel.CancelJourneySheet
import app.cancel.CancelJourneyView
import app.journey.fragment.ActionFragmentContract
import app.journey.fragment.CancelJourneyBottomSheet
import com.evsatix.driver.databinding.PopupCancelReasonBinding

/**
 * The reason dropdown of the cancel and report-issue sheets: [listener] is the sheet, [anchorView]
 * the view it drops below, [reasons] its rows.
 */
class CancelReasonPopup {
    /**
     * Typed Any? so one field can hold either listener type. Each dismiss callback casts it back
     * to the type its own constructor took.
     */
    val listener: Any?
    val anchorView: View?
    val reasons: ArrayList<*>?
    val binding: PopupCancelReasonBinding?
    var popupWindow: PopupWindow?

    val owner: Any? get() = listener
    val anchor: View? get() = anchorView
    val popup: PopupWindow? get() = popupWindow

    /**
     * A null listener is accepted, and the dismiss callback then does nothing.
     */
    constructor(context: Context, listener: CancelJourneyView?, anchorView: View?, reasons: ArrayList<*>?) {
        this.listener = listener
        this.anchorView = anchorView
        this.reasons = reasons
        // The service name is the value of Context.LAYOUT_INFLATER_SERVICE, and the result is cast
        // to LayoutInflater before inflating.
        val systemService = context.getSystemService("layout_inflater")
        val inflated = PopupCancelReasonBinding.inflate(systemService as LayoutInflater)
        binding = inflated
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. The popup is focusable, so it
        // receives key events such as back.
        val window = PopupWindow(inflated.root, -1, -2, true)
        // The dismiss callback attached below runs however the popup closes: a dismiss call, an
        // outside touch or the back key.
        popupWindow = window
        inflated.root?.context
        // hide the reason error when the popup closes without a reason chosen
        window.setOnDismissListener {
            // The listener must be a CancelJourneySheet whose binding is still set, or this cast
            // and the !! below throw.
            val journeyView = this.listener as CancelJourneyView?
            if (journeyView != null) {
                val sheet = journeyView as CancelJourneySheet
                val sheetBinding = sheet.binding!!
                // The error is hidden only while the label still equals this string resource and
                // the error view is showing.
                if (sheetBinding.tvReason.text == sheet.getString(R.string.select_reason) && sheetBinding.vReason.visibility == View.VISIBLE) {
                    sheetBinding.vReason.visibility = View.GONE
                }
            }
        }
    }

    constructor(context: Context, listener: ActionFragmentContract?, anchorView: View?, reasons: ArrayList<*>?) {
        this.listener = listener
        this.anchorView = anchorView
        this.reasons = reasons
        val systemService = context.getSystemService("layout_inflater")
        val inflated = PopupCancelReasonBinding.inflate(systemService as LayoutInflater)
        binding = inflated
        val window = PopupWindow(inflated.root, -1, -2, true)
        popupWindow = window
        inflated.root?.context
        // hide the reason error when the popup closes without a reason chosen
        window.setOnDismissListener {
            // This variant casts to CancelJourneyBottomSheet instead of CancelJourneySheet. Both
            // read tvReason and vReason from the sheet's binding.
            val contract = this.listener as ActionFragmentContract?
            if (contract != null) {
                // The listener must be a CancelJourneyBottomSheet with a live binding, or the cast
                // or !! throws.
                val sheet = contract as CancelJourneyBottomSheet
                val sheetBinding = sheet.binding!!
                if (sheetBinding.tvReason.text == sheet.getString(R.string.select_reason) && sheetBinding.vReason.visibility == View.VISIBLE) {
                    sheetBinding.vReason.visibility = View.GONE
                }
            }
        }
    }
}

