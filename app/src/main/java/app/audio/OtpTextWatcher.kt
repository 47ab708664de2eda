/*
 * Moves focus through a row of single-character code fields. After an edit leaves a field tagged
 * "one" to "five" holding exactly one character, focus moves to next. The last field has no next,
 * and any edit there hides errorText if it is showing. A field with any other tag never moves
 * focus.
 */
package app.audio

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

class OtpTextWatcher(
  val currentView: View,
  val next: View?,
  val errorText: TextView?
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        if (next != null) {
            when (currentView.tag) {
                "one" -> {
                    // The length must be exactly 1, so clearing the field or pasting two
                    // characters keeps focus here.
                    if (text.length == 1) next.requestFocus()
                }
                "two" -> {
                    if (text.length == 1) next.requestFocus()
                }
                "three" -> {
                    if (text.length == 1) next.requestFocus()
                }
                "four" -> {
                    if (text.length == 1) next.requestFocus()
                }
                "five" -> {
                    if (text.length == 1) next.requestFocus()
                }
            }
        } else {
            if (errorText?.isVisible == true) errorText.isVisible = false
        }
    }

    /**
     * Only afterTextChanged acts; this and onTextChanged are present because TextWatcher requires
     * them.
     */
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }
}
