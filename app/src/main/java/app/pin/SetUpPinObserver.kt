/*
 * Handles the PIN setup screen through one callback whose fixed kind picks the behaviour. Kind 0
 * checks the six digit fields on a click and starts either a new-PIN or a setup-PIN request on the
 * IO dispatcher. Kinds 1 and 2 react to the Resource states of those requests: they toggle the
 * footer button's loading state, show alerts and, on success, open EnterPinFragment. Any other
 * kind handles the user fetch, which writes the mobile number into fragment.elapsedMillis. Kinds 0
 * and 1 later read that value, so the user data should arrive before a setup request is sent.
 */
package app.pin

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.audio.AlertType
import app.audio.RemoteLogger
import app.util.CommonUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.NewPinResponse
import com.evsatix.driver.data.model.response.SetupPinResponse
import com.evsatix.driver.data.model.response.UserResponse
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.FragmentSetUpPinBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps both the passed binding and the fragment. The kind is set once here and selects the branch
 * of invoke for every call.
 */
internal class SetUpPinObserver(
    private val binding: FragmentSetUpPinBinding,
    private val fragment: SetUpPinFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Takes the same arguments with the fragment first, and only reorders them for the primary
     * constructor.
     */
    constructor(
        fragment: SetUpPinFragment,
        binding: FragmentSetUpPinBinding,
        kind: Int,
    ) : this(binding, fragment, kind)

    /**
     * The state must match the kind: a View for kind 0 and a Resource for every other kind, or the
     * cast throws ClassCastException.
     */
    override fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                val view = state as View
                // Fields are checked in order from 1 to 6, and only the first empty one gets a red
                // underline. For example, with fields 1 and 2 filled and field 3 empty, only
                // vUnderline3 turns red and the error label appears. Later empty fields stay
                // unmarked until the earlier ones are filled.
                if (fragment.binding.etOtp1.text.length != 0) {
                    if (fragment.binding.etOtp2.text.length != 0) {
                        if (fragment.binding.etOtp3.text.length != 0) {
                            if (fragment.binding.etOtp4.text.length != 0) {
                                if (fragment.binding.etOtp5.text.length != 0) {
                                    if (fragment.binding.etOtp6.text.length != 0) {
                                        // With all six fields filled, the error label is hidden
                                        // before any request starts.
                                        fragment.binding.tvErrorPin.visibility = 8
                                        val currentFragment = fragment.fromScreen
                                        // The source screen chooses the request. Coming from
                                        // ForgotPinOtpFragment sends newPinCall with the otp only.
                                        // Any other value sends setupPinCall with the otp plus the
                                        // number held in elapsedMillis.
                                        if (currentFragment == "ForgotPinOtpFragment") {
                                            Analytics.instance().logEvent("new_PIN_entered", null)
                                            val viewModel = fragment.viewModel
                                            val otpCode = fragment.otp
                                            // The request runs in viewModelScope on
                                            // Dispatchers.IO, so its lifetime follows the
                                            // ViewModel rather than this click.
                                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                                viewModel.newPinCall(otpCode)
                                            }
                                        }
                                        else {
                                            val viewModel = fragment.viewModel
                                            val otpCode = fragment.otp
                                            val mobileNumber = fragment.elapsedMillis
                                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                                viewModel.setupPinCall(otpCode, mobileNumber)
                                            }
                                        }
                                        // Returning skips the error display below, so that display
                                        // is reached only when some field was empty.
                                        return
                                    } else
                                        fragment.binding.vUnderline6.setBackgroundColor(
                                            fragment.resources.getColor(
                                                R.color.red, null
                                            )
                                        )
                                } else fragment.binding.vUnderline5.setBackgroundColor(
                                    fragment.resources.getColor(
                                        R.color.red, null
                                    )
                                )
                            } else fragment.binding.vUnderline4.setBackgroundColor(
                                fragment.resources.getColor(
                                    R.color.red, null
                                )
                            )
                        } else fragment.binding.vUnderline3.setBackgroundColor(
                            fragment.resources.getColor(
                                R.color.red, null
                            )
                        )
                    } else fragment.binding.vUnderline2.setBackgroundColor(
                        fragment.resources.getColor(
                            R.color.red, null
                        )
                    )
                } else fragment.binding.vUnderline1.setBackgroundColor(
                    fragment.resources.getColor(
                        R.color.red, null
                    )
                )
                // Reached only after exactly one underline was marked red.
                binding.tvErrorPin.visibility = View.VISIBLE
            }

            1 -> {
                // Loading turns the footer's loading state on, and Success and Error turn it off.
                // Any other Resource subtype is ignored.
                val setpinResponse = state as Resource<*>
                when (setpinResponse) {
                    is Resource.Loading -> {
                        CommonUtils.setLoadingState(
                            binding.footerButton, true
                        )
                    }

                    is Resource.Success -> {
                        CommonUtils.setLoadingState(
                            binding.footerButton, false
                        )
                        (setpinResponse.data as SetupPinResponse?)?.let { response ->
                            RemoteLogger.logInfo("Driver pin setup", "Setup pin success", "", emptyMap())

                            val mobileNumber = fragment.elapsedMillis
                            // The stored number is elapsedMillis with "+971" prefixed. For
                            // example, 501234567 becomes "+971501234567".
                            val tempPhoneNumber = "+971"+mobileNumber

                            val viewModel = fragment.viewModel
                            // The number is saved under the phone_number key before the screen is
                            // replaced.
                            viewModel.preferences.setStringPref(
                                "phone_number",
                                tempPhoneNumber
                            )
                            fragment.showError(
                                message = response.message,
                                type = AlertType.SUCCESS
                            )
                            val fragmentManager =
                                fragment.requireActivity().supportFragmentManager

                            // Passes "SetUpPinFragment" under the "From screen" key as the new
                            // fragment's arguments.
                            val bundle = Bundle().apply {
                                putString("From screen", "SetUpPinFragment")
                            }

                            val enterPinFragment = EnterPinFragment().apply {
                                arguments = bundle  // Attach the Bundle to the fragment
                            }

                            // Replaces the content of frame_container and adds the transaction to
                            // the back stack, so Back returns to this screen.
                            fragmentManager.beginTransaction()
                                .replace(
                                    R.id.frame_container,
                                    enterPinFragment
                                )
                                .addToBackStack(null).commit()
                        }
                    }

                    is Resource.Error -> {
                        // Logs the failure remotely, clears the loading state, then shows the
                        // error text with showError's default alert type.
                        RemoteLogger.logError("Driver pin setup", "Setup pin Failure: ${setpinResponse.error}", null)
                        CommonUtils.setLoadingState(
                            binding.footerButton, false
                        )
                        // Error state
                        fragment.showError(message = setpinResponse.error)
                    }

                    else -> {}
                }
            }

            2 -> {
                // Handles the new-PIN request's state and navigates the same way as kind 1, but it
                // saves no phone number.
                val newPinResponse = state as Resource<*>
                when (newPinResponse) {
                    is Resource.Success -> {
                        RemoteLogger.logInfo("Driver pin setup", "new pin success", "", emptyMap())
                        CommonUtils.setLoadingState(
                            binding.footerButton, false
                        )
                        // The response message is shown as a SUCCESS alert before navigation.
                        val data = newPinResponse.data as NewPinResponse?
                        fragment.showError(
                            message = data?.message!!,
                            type = AlertType.SUCCESS
                        )
                        val fragmentManager =
                            fragment.requireActivity().supportFragmentManager

                        val bundle = Bundle().apply {
                            putString("From screen", "SetUpPinFragment")
                        }

                        val enterPinFragment = EnterPinFragment().apply {
                            arguments = bundle  // Attach the Bundle to the fragment
                        }

                        fragmentManager.beginTransaction()
                            .replace(
                                R.id.frame_container, enterPinFragment
                            ).addToBackStack(null).commit()
                    }

                    is Resource.Loading -> {
                        CommonUtils.setLoadingState(
                            binding.footerButton, true
                        )
                    }

                    is Resource.Error -> {
                        // The failure path matches kind 1: it logs remotely, clears the loading
                        // state and shows the error text.
                        RemoteLogger.logError("Driver pin setup", "new pin failure ${newPinResponse.error}", null)
                        CommonUtils.setLoadingState(
                            binding.footerButton, false
                        )
                        // Error state
                        fragment.showError(message = newPinResponse.error)
                    }

                    else -> {
                        // Unlike kind 1, any other state here also turns the footer's loading
                        // state off.
                        CommonUtils.setLoadingState(
                            binding.footerButton, false
                        )
                    }
                }
            }

            else -> {
                // The user fetch uses the fragment's presenter show and hide instead of the footer
                // button's loading state.
                val userResponse = state as Resource<*>
                when (userResponse) {
                    is Resource.Loading -> {
                        fragment.presenter.show()
                    }
                    is Resource.Success -> {
                        fragment.presenter.hide()
                        // Display user data from userResponse
                        (userResponse.data as UserResponse?)?.let {
                            // Both the response and its inner data must be non-null, or neither
                            // the greeting nor the number is updated.
                            it.data?.let { user ->
                                binding.tvGreeting.text =
                                    fragment.getString(R.string.txt_greet_fn, user.name)
                                // Stores the user's mobile number in fragment.elapsedMillis. Kind
                                // 0 passes that value to setupPinCall, and kind 1 prefixes it into
                                // the saved phone number.
                                fragment.elapsedMillis = user.mobileNumber
                            }
                        }
                    }
                    is Resource.Error -> {
                        // Hides the presenter before showing the error, so the loading indicator
                        // does not stay up.
                        fragment.presenter.hide()
                        // Error state
                        fragment.showError(message = userResponse.error)
                    }

                    else -> {}
                }
            }
        }
    }
}
