/*
 * Runs one of two UI actions on a ChatFragment, chosen by variant: 0 fully expands the dialog's
 * bottom sheet, and any other value focuses the compose field and opens the keyboard.
 */
package app.journey

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetRunnable(
    private val owner: ChatFragment,
    private val variant: Int
) : Runnable {

    override fun run() {
        when (variant) {
            0 -> {
                val layout = owner
                // With no dialog or no sheet view, the lookup yields null and the whole branch
                // does nothing.
                val view = layout.dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                view?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = true
                    // skipCollapsed makes the sheet skip the collapsed height when it is dragged
                    // down, so it goes from expanded straight to hidden.
                    behavior.skipCollapsed = true
                }
            }
            else -> {
                // Focus the compose field and bring up the keyboard
                val itBinding = owner.binding!!
                // Focus comes first so the keyboard has a focused field to attach to.
                itBinding.etCompose.requestFocus()
                val imm = owner.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(itBinding.etCompose, 1)
            }
        }
    }
}
