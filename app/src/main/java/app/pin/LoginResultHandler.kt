/*
 * Acts as a callback function whose handling of its single argument depends on kind. Kind 0
 * ignores the argument and pops the parent back stack. Kind 1 expects the check-account Resource.
 * On success it clears the loading state, saves the phone number, posts an empty status and opens
 * either the PIN setup screen or the PIN entry screen. On error it shows the message and logs an
 * analytics event. Any other kind expects a String and shows or hides the phone error line.
 * Passing the wrong argument type for the kind fails at the cast.
 */
package app.pin

import android.os.Bundle
import android.view.View
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.CheckAccountResponse
import com.evsatix.driver.data.source.remote.api.Resource
import analytics.Analytics
import app.util.CommonUtils
import org.json.JSONObject

class LoginResultHandler(
    val loginFragment: PhoneLoginFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(resource: Any?) {
        when(kind) {
            0 -> {
                loginFragment.parentFragmentManager.popBackStack()
            }
            1 -> {
                // Only the Resource type is checked at runtime; the generic parameter is
                // unchecked, so a Resource of another payload would fail later, at the field
                // access.
                when (val resource = resource as Resource<CheckAccountResponse>) {
                    is Resource.Success -> {
                        CommonUtils.setLoadingState(loginFragment.binding.footerButton, false)

                        val response = resource.data
                        // With null data only the loading state is cleared.
                        if (response != null) {
                            val meta = response.data

                            val userType = loginFragment.viewModel.userTypeEvent.value
                            // Navigation happens only when the user type is present and empty; a
                            // null or non-empty value is instead reset to the empty string.
                            if (userType != null && userType.isEmpty()) {
                                // Spaces are stripped before the prefix is added, so box text "12
                                // 345 678" is stored as "+9715" followed by "12345678".
                                val value = ("+9715"
                                        + loginFragment.binding.phoneBox.text.toString().replace(" ", ""))
                                loginFragment.viewModel.session.setStringPref(
                                    "phone_number",
                                    value
                                )
                                loginFragment.viewModel.statusMessage.postValue(Resource.EmptyList)
                                val setupPin = meta.setupPin
                                // A null setupPin takes the same path as false and goes to PIN
                                // entry.
                                if (setupPin != null) {
                                    if (setupPin) {
                                        val supportFragmentManager = loginFragment.requireActivity().supportFragmentManager
                                        val fragment = SetUpPinFragment()
                                        fragment.arguments = Bundle().apply {
                                            putString("From screen", "LoginFragment")
                                            putString("refUserId", meta.userUid)
                                        }
                                        // Add keeps the login fragment in the container underneath
                                        // the setup screen, and the back-stack name is null
                                        // because the fragment was added without a tag.
                                        supportFragmentManager.beginTransaction()
                                            .add(R.id.frame_container, fragment)
                                            .addToBackStack(fragment.tag)
                                            .commit()
                                    } else {
                                        val supportFragmentManager = loginFragment.requireActivity().supportFragmentManager
                                        val fragment = EnterPinFragment()
                                        fragment.arguments = Bundle().apply {
                                            putString("From screen", null)
                                        }
                                        // Replace removes the login fragment's view from the
                                        // container, while the back stack still allows returning
                                        // to it.
                                        supportFragmentManager.beginTransaction()
                                            .replace(R.id.frame_container, fragment)
                                            .addToBackStack(null)
                                            .commit()
                                    }
                                } else {
                                    val supportFragmentManager = loginFragment.requireActivity().supportFragmentManager
                                    val fragment = EnterPinFragment()
                                    fragment.arguments = Bundle().apply {
                                        putString("From screen", null)
                                    }
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.frame_container, fragment)
                                        .addToBackStack(null)
                                        .commit()
                                }
                            } else {
                                loginFragment.viewModel.setUserType("")
                            }
                        }
                    }

                    is Resource.Error -> {

                        CommonUtils.setLoadingState(loginFragment.binding.footerButton, false)
                        // The same error text goes to the dialog and to the error_type analytics
                        // property.
                        loginFragment.showError(resource.error)
                        val properties = JSONObject()
                        properties.put("vehicle_classification", "LIMO")
                        properties.put("error_type", resource.error)
                        Analytics.getInstance().logEvent("login_error_dialog_viewed", properties)
                    }
                    else -> Unit
                }
            }
            else -> {
                val errorMsg = resource as String
                loginFragment.binding.apply {
                    errorMsg.let {
                        // An empty message hides the error and returns the underline to the
                        // primary colour, so passing "" clears a previous error.
                        if (it.isNotEmpty()) {
                            tvErrorPhone.text = it
                            tvErrorPhone.visibility = View.VISIBLE
                            vUnderline.setBackgroundColor(
                                loginFragment.resources.getColor(
                                    R.color.red_error,
                                    null
                                )
                            )
                        } else {
                            tvErrorPhone.visibility = View.GONE
                            vUnderline.setBackgroundColor(
                                loginFragment.resources.getColor(
                                    R.color.primary_color,
                                    null
                                )
                            )
                        }
                    }
                }
            }
        }

    }

}
