/*
 * Handles keyboard actions for several screens through one listener class, chosen by kind. Kind 0
 * treats the target as a ChatFragment and sends the message on IME_ACTION_SEND. Kinds 1 to 4, and
 * any other value, treat the target as a specific view binding and click its footer continue
 * button on IME_ACTION_DONE. The handler returns true only when it acted, so other actions keep
 * their default IME handling. A target of the wrong type for its kind throws ClassCastException at
 * the first editor action, not when the listener is built.
 */
package app.journey

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.evsatix.driver.databinding.FragmentEnterPinBinding
import com.evsatix.driver.databinding.FragmentForgotPinOtpBinding
import com.evsatix.driver.databinding.FragmentLoginBinding
import com.evsatix.driver.databinding.FragmentSetUpPinBinding
import com.evsatix.driver.databinding.NewPhoneNumberUpdateBinding

class EditorActionRouter(private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The cast happens on each call, so kind and target must be paired correctly when the
        // router is created.
        when (kind) {
            0 -> {
                val obj = target as ChatFragment
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    obj.sendMessage()
                    return true
                }
                return false
            }

            1 -> {
                val obj = target as FragmentEnterPinBinding
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    obj.footerButton.btnContinue.performClick()
                    return true
                }
                return false
            }

            2 -> {
                val obj = target as FragmentForgotPinOtpBinding
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    obj.footerButton.btnContinue.performClick()
                    return true
                }
                return false
            }

            3 -> {
                val obj = target as FragmentLoginBinding
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    obj.footerButton.btnContinue.performClick()
                    return true
                }
                return false
            }

            4 -> {
                val obj = target as FragmentSetUpPinBinding
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    obj.footerButton.btnContinue.performClick()
                    return true
                }
                return false
            }

            else -> {
                // Any kind outside 0 to 4 falls here, so for example kind 9 also expects a
                // NewPhoneNumberUpdateBinding.
                val obj = target as NewPhoneNumberUpdateBinding
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    obj.footerButton.btnContinue.performClick()
                    return true
                }
                return false
            }
        }
    }
}
