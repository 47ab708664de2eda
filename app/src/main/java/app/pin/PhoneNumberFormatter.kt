/*
 * Reformats phone input as it is typed and hands the space-free digits to the host fragment's view
 * model. The mode chooses the types to cast to: 0 means FragmentLoginBinding with
 * PhoneLoginFragment, and any other value means NewPhoneNumberUpdateBinding with
 * PhoneNumberFragment. The updating and lastText fields are shared across calls and stop the
 * watcher from reformatting its own writes.
 */
package app.pin

import android.text.Editable
import android.text.TextWatcher
import androidx.viewbinding.ViewBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment
import com.evsatix.driver.databinding.FragmentLoginBinding
import com.evsatix.driver.databinding.NewPhoneNumberUpdateBinding
import driver.ui.PhoneNumberFragment

class PhoneNumberFormatter(
    private val binding: ViewBinding,
    private val host: BaseFragment<*, *>,
    private val mode: Int,
) : TextWatcher {

    /**
     * True only while this watcher rewrites the field, so the nested afterTextChanged that setText
     * triggers returns at once.
     */
    private var updating = false
    /**
     * Holds the last formatted text, spaces included.
     */
    private var lastText = ""

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = noopBeforeEdit(sequence, start, before, count)
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = noopOnChange(sequence, start, before, count)

    // Inserts a space after the 1st and 4th digit and passes the bare digits on to the view model
    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                if (updating) return
                val raw = editable.toString().replace(" ", "")
                if (raw == lastText) return
                updating = true
                val out = StringBuilder()
                for (i in raw.indices) {
                    out.append(raw[i])
                    // Spaces go after indices 0 and 3, but only when a later digit follows:
                    // "1234567" becomes "1 234 567", "1234" becomes "1 234", and "1" stays "1".
                    if ((i == 0 || i == 3) && raw.length > i + 1) out.append(" ")
                }
                lastText = out.toString()
                // A mode-0 formatter built with any other binding type throws ClassCastException
                // here.
                val typed = binding as FragmentLoginBinding
                if (lastText != typed.phoneBox.text.toString()) {
                    typed.phoneBox.setText(lastText)
                    // The caret moves to the end, clamped to the field's current length in case
                    // that length differs from lastText.
                    typed.phoneBox.setSelection(minOf(lastText.length, typed.phoneBox.text.toString().length))
                }
                // The flag is cleared before the view model is called, and the view model gets
                // only digits, e.g. "1 234 567" becomes "1234567".
                updating = false
                (host as PhoneLoginFragment).viewModel.validateInput(lastText.replace(" ", ""))
            }
            else -> {
                // This formats the same way as mode 0; only the binding type, the host fragment
                // type and the view model method differ.
                if (updating) return
                val raw = editable.toString().replace(" ", "")
                if (raw == lastText) return
                updating = true
                val out = StringBuilder()
                for (i in raw.indices) {
                    out.append(raw[i])
                    if ((i == 0 || i == 3) && raw.length > i + 1) out.append(" ")
                }
                lastText = out.toString()
                val typed = binding as NewPhoneNumberUpdateBinding
                if (lastText != typed.phoneBox.text.toString()) {
                    typed.phoneBox.setText(lastText)
                    typed.phoneBox.setSelection(minOf(lastText.length, typed.phoneBox.text.toString().length))
                }
                updating = false
                (host as PhoneNumberFragment).viewModel.addPhoneInputWatcher(lastText.replace(" ", ""))
            }
        }
    }

    /**
     * Both earlier callbacks do nothing; all the work happens in afterTextChanged.
     */
    private fun noopBeforeEdit(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    private fun noopOnChange(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
