/*
 * Runs the four-digit OTP entry screen for the PIN-reset and phone-update flows. Each digit field
 * gets a text watcher that moves to the next field, a focus listener that colours its underline,
 * and a backspace listener that steps back. The view-model results, the resend and back actions
 * and the SMS retriever callbacks all go to ForgotPinObserver instances, each told apart by an
 * integer selector. A CountdownHandler locks the resend control for 20 seconds each time the view
 * is created. The SMS receiver is unregistered in onDestroyView only if a listener was set on it.
 */
package app.pin

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentForgotPinOtpBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment
import com.evsatix.driver.presentation.ui.onboarding.SmsBroadcastReceiver
import app.viewmodel.ContinueViewModel
import app.viewmodel.PhoneUpdateViewModel
import app.journey.ClickDispatcher
import app.journey.EditorActionRouter
import app.journey.TaggedAdapter
import app.journey.TaggedDispatcher
import app.audio.BackspaceKeyListener
import app.audio.FocusColorListener
import app.audio.OtpTextWatcher
import app.cancel.DelegatingObserver
import app.util.CommonUtils

class OtpFragment : BaseFragment<FragmentForgotPinOtpBinding, ContinueViewModel>(),
    PinScreen {
    /**
     * Scoped to this fragment, separate from the base class's ContinueViewModel.
     */
    val otpViewModel: PhoneUpdateViewModel by viewModels()
    var phoneNumber: String = ""
    var isPhoneUpdate: Boolean = false
    val smsReceiver = SmsBroadcastReceiver()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back from the argument to the saved preference and then to "", so the phone label
        // is never null.
        phoneNumber = arguments?.getString("phone_number")
            ?: viewModel.session.prefs.getString("phone_number", "") ?: ""
        isPhoneUpdate = arguments?.getBoolean("is_phone_update", false) ?: false

        binding.apply {
            CommonUtils.setContinueText(footerButton, getString(if (isPhoneUpdate) R.string.verify else R.string.submit))
            etOtp1.requestFocus()

            // Each watcher gets its own field and the next one; the last field gets the error
            // label in place of a next field.
            etOtp1.addTextChangedListener(OtpTextWatcher(etOtp1, etOtp2, null))
            etOtp2.addTextChangedListener(OtpTextWatcher(etOtp2, etOtp3, null))
            etOtp3.addTextChangedListener(OtpTextWatcher(etOtp3, etOtp4, null))
            etOtp4.addTextChangedListener(OtpTextWatcher(etOtp4, null, tvErrorCode))

            etOtp1.onFocusChangeListener = FocusColorListener(vUnderline1, etOtp1)
            etOtp2.onFocusChangeListener = FocusColorListener(vUnderline2, etOtp2)
            etOtp3.onFocusChangeListener = FocusColorListener(vUnderline3, etOtp3)
            etOtp4.onFocusChangeListener = FocusColorListener(vUnderline4, etOtp4)

            // The first field has no previous field to go back to on backspace.
            etOtp1.setOnKeyListener(BackspaceKeyListener(etOtp1, null))
            etOtp2.setOnKeyListener(BackspaceKeyListener(etOtp2, etOtp1))
            etOtp3.setOnKeyListener(BackspaceKeyListener(etOtp3, etOtp2))
            etOtp4.setOnKeyListener(BackspaceKeyListener(etOtp4, etOtp3))

            // Only the last field gets an editor action handler.
            etOtp4.setOnEditorActionListener(EditorActionRouter(binding, 2))
            ResourceUtils.setDebouncedClickListener(relResend, ForgotPinObserver(this@OtpFragment, 4))
            ResourceUtils.setDebouncedClickListener(ivBack, ForgotPinObserver(this@OtpFragment, 5))
            ResourceUtils.setDebouncedClickListener(footerButton.btnContinue, ClickDispatcher(this@OtpFragment, binding, 2))
            tvPhone.text = phoneNumber
            val imm =
                requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etOtp1, 0)
            // A new countdown starts every time the view is created, greying out the resend
            // control until it finishes.
            val timer = CountdownHandler(this@OtpFragment)
            timer.start()
            viewModel.apply {
                // Observing with viewLifecycleOwner detaches these observers when the view is
                // destroyed, so results never reach a dead binding.
                otpResponse.observe(viewLifecycleOwner, DelegatingObserver(5, ForgotPinObserver(this@OtpFragment, 1)))
                errorMessage.observe(viewLifecycleOwner, DelegatingObserver(5, ForgotPinObserver(this@OtpFragment, 2)))
            }
            otpViewModel.updateResult.observe(viewLifecycleOwner, DelegatingObserver(5, ForgotPinObserver(this@OtpFragment, 3)))

        }

        // Start the SMS retriever when Play services are available
        val context = requireContext()
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val isApiAvailable =
            googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

        // Without Play services no retriever is started, and the code must be typed by hand.
        if (isApiAvailable) {
            val listener = ForgotPinObserver(this@OtpFragment, 0)
            val smsRetrieverListener =
                SmsRetriever.getClient(requireContext()).startSmsRetriever()

            // The success handler wraps the kind-0 observer, and the failure handler is set up
            // separately.
            smsRetrieverListener.addOnSuccessListener(TaggedDispatcher(listener, 3))
            smsRetrieverListener.addOnFailureListener(TaggedAdapter(2))
        }

        // Tied to the view lifecycle, so the back handler is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this@OtpFragment, 1)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The SMS receiver is registered only once the retriever has started.
        if (smsReceiver.otpListener != null) requireContext().unregisterReceiver(smsReceiver)
        // Clearing the listener keeps a second onDestroyView from unregistering again, which would
        // throw IllegalArgumentException for a receiver that is not registered.
        smsReceiver.otpListener = null
    }

    companion object {
        // Recolours the 1dp outline of the resend button
        fun setResendStroke(fragment: OtpFragment, colorRes: Int) {
            // The cast requires the resend background to be a GradientDrawable, and the 1dp stroke
            // width is converted to pixels for the device.
            val background = fragment.binding.relResend.background
            (background as GradientDrawable).setStroke(
                CommonUtils.dpToPx(1),
                fragment.resources.getColor(colorRes, null)
            )
        }
    }
}
