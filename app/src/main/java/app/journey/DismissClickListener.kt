/*
 * One click listener shared by two ChatFragment buttons: variant 0 dismisses the fragment, and any
 * other variant sends the composed message.
 */
package app.journey

import android.view.View

class DismissClickListener(
    private val owner: ChatFragment,
    private val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                owner.dismiss()
            }
            else -> {
                owner.sendMessage()
            }
        }
    }
}
