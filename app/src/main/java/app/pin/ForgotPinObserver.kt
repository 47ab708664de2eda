/*
 * Routes several OtpFragment events through one function object keyed by an integer type:
 * registering the SMS retriever receiver, the forgot-OTP resend result, the OTP verification
 * result, the phone update result, a status request and a plain back press. Result types cast the
 * argument to Resource and switch on Success, Error and Loading. They toggle the footer button's
 * loading state or the resend progress views, log through RemoteLogger or Analytics, and show
 * alerts on the fragment. A verified OTP either starts the phone update in the view model's scope
 * or opens SetUpPinFragment, and a finished phone update closes the host activity.
 */
package app.pin

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.audio.AlertType
import app.audio.RemoteLogger
import analytics.Analytics
import app.util.CommonUtils
import app.viewmodel.UpdatePhoneCoroutine
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.ui.onboarding.SmsBroadcastReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

// Callbacks of OtpFragment; type selects which callback runs.
class ForgotPinObserver(val fragment: OtpFragment, val type: Int) : (Any?) -> Unit {

    /**
     * type is fixed at construction, so each instance always takes one branch; any value other
     * than 0 to 4 falls to the back press branch.
     */
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // Returns without registering when the fragment is not attached and so has no
                // context.
                val context = fragment.context ?: return
                // The listener is set before registering, so a broadcast that arrives right after
                // registration already has a target.
                fragment.smsReceiver.otpListener = fragment
                // SmsRetriever.SEND_PERMISSION as the broadcaster permission limits delivery to
                // senders holding it, and RECEIVER_EXPORTED lets another process reach the
                // receiver.
                ContextCompat.registerReceiver(context, fragment.smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
            }
            1 -> {
                // A null value or any other Resource subtype matches none of the is checks and
                // falls to else, which restores the resend link.
                val resource = obj as Resource<*>?
                when (resource) {
                    is Resource.Success -> {
                        RemoteLogger.logInfo("Driver login", "Forgot OTP Success", "", emptyMap())
                        fragment.binding.pbResend.visibility = View.GONE
                        fragment.binding.tvResendCode.visibility = View.VISIBLE
                        val string = fragment.getString(R.string.send_otp_desc, fragment.phoneNumber)
                        val title = fragment.getString(R.string.send_otp_title)
                        fragment.showAlert(AlertType.SEND, title, string)
                    }
                    is Resource.Error -> {
                        RemoteLogger.logError("Driver login", "Forgot OTP error: " + resource.error, null)
                        fragment.binding.pbResend.visibility = View.GONE
                        fragment.binding.tvResendCode.visibility = View.VISIBLE
                        fragment.showError(resource.error)
                    }
                    is Resource.Loading -> {
                        // INVISIBLE keeps the resend text's layout space, so the surrounding views
                        // do not shift while the request runs.
                        fragment.binding.pbResend.visibility = View.VISIBLE
                        fragment.binding.tvResendCode.visibility = View.INVISIBLE
                    }
                    else -> {
                        fragment.binding.pbResend.visibility = View.GONE
                        fragment.binding.tvResendCode.visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                val resource = obj as Resource<*>?
                when (resource) {
                    is Resource.Success -> {
                        RemoteLogger.logInfo("Driver login", "Verify OTP Success", "", emptyMap())
                        CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                        // The phone update path runs only when the argument is present and true; a
                        // missing argument or a missing bundle leads to SetUpPinFragment.
                        if (fragment.arguments?.getBoolean("is_phone_update") == true) {
                            val updatePhoneViewModel = fragment.otpViewModel
                            // Runs in the view model's scope on the IO dispatcher, so it outlives
                            // the fragment's view and is cancelled only when the view model is
                            // cleared.
                            updatePhoneViewModel.viewModelScope.launch(Dispatchers.IO) {
                                UpdatePhoneCoroutine(updatePhoneViewModel)
                            }
                        } else {
                            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                            val bundle = Bundle()
                            // SetUpPinFragment gets "ForgotPinOtpFragment" as its source screen
                            // and a null refUserId.
                            bundle.putString("From screen", "ForgotPinOtpFragment")
                            bundle.putString("refUserId", null)
                            val setUpPinFragment: Fragment = SetUpPinFragment()
                            setUpPinFragment.arguments = bundle
                            // Replacing in frame_container with a back stack entry named
                            // "SetUpPinFragment" lets back navigation pop to this screen.
                            supportFragmentManager.beginTransaction().apply {
                                replace(R.id.frame_container, setUpPinFragment)
                                addToBackStack("SetUpPinFragment")
                                commit()
                            }
                        }
                    }
                    is Resource.Error -> {
                        RemoteLogger.logError("Driver login", "Verify OTP Failure: " + resource.error, null)
                        CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                        // Only errorCode 204 gets the warning treatment: a message such as "OTP
                        // Expired", lowered to "otp expired", contains "expired" and gets the
                        // expired-title alert; other 204 messages get a warning error, and every
                        // other code gets the default error display.
                        if (resource.errorCode == 204) {
                            val message = resource.error.lowercase()
                            if (message.contains("expired")) {
                                val title = fragment.getString(R.string.otp_expired)
                                fragment.showAlert(AlertType.WARNING, title, resource.error)
                            } else {
                                fragment.showError(resource.error, AlertType.WARNING)
                            }
                        } else {
                            fragment.showError(resource.error)
                        }
                    }
                    is Resource.Loading -> {
                        CommonUtils.setLoadingState(fragment.binding.footerButton, true)
                    }
                    else -> {
                        CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                    }
                }
            }
            3 -> {
                val resource = obj as Resource<*>?
                if (resource is Resource.Success) {
                    CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                    Analytics.getInstance().logEvent("new_phonenumber_verified", null)
                    // The activity finishes with RESULT_OK here and also in the error branch,
                    // after the error is shown and logged.
                    fragment.requireActivity().setResult(Activity.RESULT_OK, Intent())
                    fragment.requireActivity().finish()
                } else if (resource is Resource.Error) {
                    CommonUtils.setLoadingState(fragment.binding.footerButton, false)
                    fragment.showError(resource.error)
                    val error = resource.error
                    val jsonObject = JSONObject()
                    jsonObject.put("vehicle_classification", "LIMO")
                    jsonObject.put("error_type", error)
                    Analytics.getInstance().logEvent("login_error_dialog_viewed", jsonObject)
                    fragment.requireActivity().setResult(Activity.RESULT_OK, Intent())
                    fragment.requireActivity().finish()
                }
            }
            4 -> {
                val loginViewModel = fragment.viewModel
                // isPhoneUpdate is read on the calling thread before launch, so the IO coroutine
                // uses that captured value instead of reaching into the fragment.
                val isPhoneUpdate = fragment.isPhoneUpdate
                loginViewModel.viewModelScope.launch(Dispatchers.IO) {
                    loginViewModel.status(isPhoneUpdate)
                }
            }
            else -> {
                // Hands the press to the dispatcher, which runs the topmost enabled callback or,
                // if there is none, the default back action.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
