/*
 * Posted by ProgressDialogHelper to the UI thread. Type 0 shows the dialog and any other type
 * dismisses it, and each checks isShowing first so repeated posts do nothing extra.
 */
package app.dialog

class DialogRunnable(
    val owner: ProgressDialogHelper,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val helper = owner
                helper.dialog?.takeIf { !it.isShowing }?.show()
            }
            else -> {
                val helper = owner
                helper.dialog?.takeIf { it.isShowing }?.dismiss()
            }
        }
    }
}
