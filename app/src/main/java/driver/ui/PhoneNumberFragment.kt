/*
 * Phone number entry screen that wires the input's editor action, formatter, back icon, continue
 * button and system back press to handlers. Validation messages go to PhoneUpdateCallback type 2,
 * which shows or hides the error. OTP request results go to type 0, which handles success, error
 * and loading.
 */
package driver.ui

import android.os.Bundle
import android.view.View
import app.journey.ClickDispatcher
import app.journey.EditorActionRouter
import app.cancel.DelegatingObserver
import app.pin.BackPressCallback
import app.pin.PhoneNumberFormatter
import app.util.CommonUtils
import app.viewmodel.PhoneUpdateViewModel
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.NewPhoneNumberUpdateBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment

class PhoneNumberFragment : BaseFragment<NewPhoneNumberUpdateBinding, PhoneUpdateViewModel>(){

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
        binding.phoneBox.requestFocus()
        binding.phoneBox.setOnEditorActionListener(EditorActionRouter(binding, 5))
        binding.phoneBox.addTextChangedListener(PhoneNumberFormatter(binding, this, 1))
        // Type 1 ignores the clicked view and calls the activity's onBackPressed.
        ResourceUtils.setDebouncedClickListener(binding.ivBack, PhoneUpdateCallback(this, 1))
        CommonUtils.setContinueText(binding.footerButton, getString(R.string.continue_text))
        ResourceUtils.setDebouncedClickListener(binding.footerButton.btnContinue, ClickDispatcher(this, binding, 6))
        // A blank validation string hides the error line. A non-blank string shows it with a red
        // underline.
        viewModel.validationOutput.observe(viewLifecycleOwner,DelegatingObserver(9,PhoneUpdateCallback(this,2)))
        viewModel.otpOutput.observe(viewLifecycleOwner,DelegatingObserver(9,PhoneUpdateCallback(this,0)))
        // Tied to viewLifecycleOwner, so the back callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,BackPressCallback(this,5))
    }
}
