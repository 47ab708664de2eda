/*
 * Blocks repeat clicks by disabling the view on the first click, posting delayedAction to run
 * after delay milliseconds, then running onClick; clicks arriving while the view is disabled do
 * nothing.
 */
package app.audio

import android.view.View

class DebouncedClickListener(
  val view: View,
  val delayedAction: DelayedAction,
  val delay: Long,
  val onClick: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (this.view.isEnabled) {
            this.view.isEnabled = false
            this.view.postDelayed(delayedAction, delay)
            onClick.invoke(view!!)
        }
    }
}
