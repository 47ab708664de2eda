/*
 * Builds the phone login screen once its view exists. The continue button and back arrow get
 * debounced click handlers, and the keyboard action is routed from the phone box, which reformats
 * typed digits through PhoneNumberFormatter in mode 0, passing bare digits to the view model's
 * validateInput. Three view model LiveData streams are observed against viewLifecycleOwner, so
 * their handlers stop when the view is destroyed.
 */
package app.pin

import android.os.Bundle
import android.view.View
import app.cancel.DelegatingObserver
import app.journey.ClickDispatcher
import app.journey.DispatchingCallback
import app.journey.EditorActionRouter
import app.util.CommonUtils
import app.viewmodel.BarcodeViewModel
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentLoginBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment

class PhoneLoginFragment : BaseFragment<FragmentLoginBinding, BarcodeViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btn = binding.footerButton
        CommonUtils.setContinueText(btn, getString(R.string.text_continue))

        // The same dispatch mode 3 is used here and for the editor action below.
        ResourceUtils.setDebouncedClickListener(binding.footerButton.btnContinue, ClickDispatcher(this, binding, 3))
        // The phone box gets focus first, so typing goes straight into the field that is formatted
        // below.
        binding.phoneBox.requestFocus()
        binding.phoneBox.setOnEditorActionListener(EditorActionRouter(binding, 3))

        // Mode 0 matches this FragmentLoginBinding and host.
        binding.phoneBox.addTextChangedListener(PhoneNumberFormatter(binding, this, 0))
        ResourceUtils.setDebouncedClickListener(binding.ivBack, LoginResultHandler(this, 0))

        (viewModel as BarcodeViewModel).inputTextData.observe(viewLifecycleOwner, DelegatingObserver(6, DispatchingCallback(1)))

        (viewModel as BarcodeViewModel).statusMessageData.observe(viewLifecycleOwner, DelegatingObserver(6, LoginResultHandler(this, 1)))
        (viewModel as BarcodeViewModel).validationMessageData.observe(viewLifecycleOwner, DelegatingObserver(6, LoginResultHandler(this, 2)))

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // not added twice when it is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 2))
    }
}
