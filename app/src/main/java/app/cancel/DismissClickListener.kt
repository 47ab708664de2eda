/*
 * Click handler that dismisses a ValidationsSheet; both kind values reach the same dismiss call.
 */
package app.cancel

import android.view.View

class DismissClickListener(private val sheet: ValidationsSheet, private val kind: Int) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (kind) {
            0 -> sheet.dismiss()
            else -> sheet.dismiss()
        }
    }
}
