/*
 * Function object for PhoneNumberFragment events that picks a handler by type. Type 0 takes a
 * Resource result of the OTP request. Type 1 sends the activity back. Any other type treats the
 * value as a validation message string. Success and error both clear the footer's loading state
 * before logging.
 */
package driver.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import app.audio.RemoteLogger
import app.pin.OtpFragment
import app.util.CommonUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.presentation.ui.profile.PhoneNumberUpdateActivity

class PhoneUpdateCallback(val fragment : PhoneNumberFragment, val type : Int) : (Any?) -> Unit {
    fun success(resource: Resource.Success<*>) {
       CommonUtils.setLoadingState(
                fragment.binding.footerButton,
                false
            )

            RemoteLogger.logInfo("Driver login","OTP Success", "", emptyMap())

            val supportFragmentManager: FragmentManager = fragment.requireActivity().supportFragmentManager
            // The prefix is joined to the raw input with no separator or validation.
            val newMobileNumber = "+9715"+ fragment.viewModel.phoneInput.value
            val bundle = Bundle()
            Log.d("ForgotPinOtpFragment", "newMobileNumber $newMobileNumber")
            bundle.putBoolean("is_phone_update", true)
            bundle.putString("phone_number", newMobileNumber)
            val otpFragment = OtpFragment()
            otpFragment.arguments=(bundle)
            // add plus addToBackStack keeps this screen under the OTP screen, so back returns
            // here. The tag is still null because the fragment is not yet attached.
            supportFragmentManager.beginTransaction()
               .add(R.id.fragmentContainer, otpFragment)
                .addToBackStack(otpFragment.tag).commit()
    }
    /**
     * Loading needs no action here.
     */
    fun loading(resource: Resource.Loading) {
    }
    fun error(resource: Resource.Error<*>) {
        CommonUtils.setLoadingState(
                fragment.binding.footerButton,
                false
            )
            RemoteLogger.logError("Driver login","OTP Failure: ${resource.error}", null)
            // The error text doubles as the alert title.
            fragment.showAlert(title = resource.error)
    }
     fun invoke(value : String) {
        val binding = fragment.binding
        // Show or hide the validation error and tint the underline to match
        if(value.isNotEmpty()){
            binding.tvErrorPhone.text = value
            binding.tvErrorPhone.visibility = View.VISIBLE
            binding.vUnderline.setBackgroundColor(fragment.resources.getColor(R.color.zedRed, null))
        }
        else{
            binding.tvErrorPhone.visibility = View.GONE
            binding.vUnderline.setBackgroundColor(fragment.resources.getColor(R.color.zedTextWhite, null))
        }
       }

    fun focusChange(hasFocus: View) {
        (fragment.requireActivity() as PhoneNumberUpdateActivity).onBackPressed()
    }

    /**
     * The cast for each type must match what its observer or listener passes, or a
     * ClassCastException is thrown.
     */
    override fun invoke(p1: Any?) {
        when(type){
            0 -> when (val resource = p1 as Resource<*>) {
                is Resource.Success -> success(resource)
                is Resource.Error -> error(resource)
                is Resource.Loading -> loading(resource)
                else -> {}
            }
            1 -> focusChange(p1 as View)
            else -> invoke(p1 as String)
        }
    }
}
