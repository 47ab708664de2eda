/*
 * Moves focus back one field when Delete is pressed in an empty code-entry EditText, clearing the
 * previous field first. The field tagged "one" never moves back, and in every other case the key
 * is left to default handling.
 */
package app.audio

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class BackspaceKeyListener(
  val currentView: EditText,
  val previous: EditText?
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Only ACTION_DOWN is handled, so one press moves back once rather than again on key-up.
        return if ((keyEvent!!.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL)) {
            return if (currentView.tag != "one" && currentView.text.isEmpty()) {
                previous!!.apply {
                    setText(null)
                    requestFocus()
                }
                // Returning true consumes the key so the default delete handling does not also
                // run.
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
