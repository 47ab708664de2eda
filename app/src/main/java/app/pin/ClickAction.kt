/*
 * Handles clicks on the PIN entry screen, with kind choosing the action. Kind 0 acts as a back
 * button. Any other kind starts the forgot-PIN flow: it logs an analytics event and asks the
 * fragment's view model for an OTP.
 */
package app.pin

import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.evsatix.driver.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickAction(private val fragment: EnterPinFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val pinFragment = fragment
        when(kind) {
            0 -> {
                // This is an exact string match on fromScreen. Any other value, including null,
                // takes the popBackStack branch.
                if (pinFragment.fromScreen == "SetUpPinFragment") {
                    val supportFragmentManager = pinFragment.requireActivity().supportFragmentManager
                    val phoneLoginFragment = PhoneLoginFragment()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.frame_container, phoneLoginFragment)
                    // The new PhoneLoginFragment is added to the back stack, so a later back press
                    // returns to this screen rather than leaving it.
                    transaction.addToBackStack(null)
                    transaction.commit()
                } else {
                    pinFragment.requireActivity().supportFragmentManager.popBackStack()
                }
            }
            else -> {
                Analytics.getInstance().logEvent("forgot_PIN_initiated", null)
                // Nothing waits on the launched job, so this handler never sees the result of
                // sendOtp.
                val loginViewModel = pinFragment.viewModel
                // sendOtp runs on IO, so the click handler returns at once.
                loginViewModel.viewModelScope.launch(Dispatchers.IO) { loginViewModel.sendOtp(null) }
            }
        }
    }
}
