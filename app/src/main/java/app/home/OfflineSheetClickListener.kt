/*
 * Click handler for ConfirmOfflineSheet: action 0 records going offline and any other action
 * records staying online.
 */
package app.home

import android.view.View

class OfflineSheetClickListener(private val sheet: ConfirmOfflineSheet, private val action: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // Set before dismiss, so the value onDismiss reports is the new choice.
                sheet.goOffline = true
                sheet.dismiss()
            }
            else -> {
                sheet.goOffline = false
                sheet.dismiss()
            }
        }
    }
}
