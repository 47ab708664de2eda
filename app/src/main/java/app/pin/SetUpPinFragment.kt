/*
 * Runs the screen where the user sets up a PIN by typing one digit into each of six
 * single-character fields. Each field gets a text watcher that moves focus forward, a focus
 * listener tied to its own underline, and a backspace listener that moves focus back. These three
 * sets of listeners make the six fields behave like one input. The fields are read back in order
 * through GetOtp. Button clicks, the back press and three view-model results are each handled by a
 * helper object, with an integer code choosing its behaviour. The "From screen" argument decides
 * whether the screen is styled for creating a new PIN or starts a route lookup through the view
 * model.
 */
package app.pin

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import app.audio.BackspaceKeyListener
import app.audio.FocusColorListener
import app.audio.OtpTextWatcher
import app.cancel.DelegatingObserver
import androidx.fragment.app.FragmentManager
import app.journey.EditorActionRouter
import app.ui.events.ActionDispatcher
import app.util.CommonUtils
import app.viewmodel.SetRouteCoroutine
import app.viewmodel.SetupPinViewModel
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.databinding.FragmentSetUpPinBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetUpPinFragment :
    BaseFragment<FragmentSetUpPinBinding, SetupPinViewModel>() {

    /**
     * Public counter starting at zero; nothing in this fragment reads or changes it.
     */
    var elapsedMillis = 0L

    /**
     * Joins the six fields in display order, so entering 1,2,3,4,5,6 gives "123456". Empty fields
     * add nothing, so one empty field gives a five-character string.
     */
    fun GetOtp(): String {
        with(binding) {
            return "${etOtp1.text}${etOtp2.text}${etOtp3.text}${etOtp4.text}${etOtp5.text}${etOtp6.text}"
        }
    }

    fun PopFragment() {
        // POP_BACK_STACK_INCLUSIVE removes the named entry together with everything above it. This
        // pop is queued before the ForgotPinOtpFragment pop on the next line.
        requireActivity().supportFragmentManager.popBackStack("SetUpPinFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        requireActivity().supportFragmentManager.popBackStack("ForgotPinOtpFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Set from the arguments in onCreate, so it is already filled when onViewCreated checks it; it
     * stays null if the argument is absent.
     */
    var flow: String? = null
    val fromScreen: String? get() = flow
    val otp: String get() = GetOtp()
    fun popPinFragments() = PopFragment()
    var refUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        flow = arguments?.getString("From screen")
        refUserId = arguments?.getString("refUserId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Auto focus first OTP input
            etOtp1.requestFocus()

            // Setup text watchers
            etOtp1.addTextChangedListener(OtpTextWatcher(
                etOtp1, etOtp2, null
            ))
            // Each watcher is given its own field and the next one, forming a chain from field 1
            // to field 6. Only the last watcher gets tvErrorPin instead of a next field.
            etOtp2.addTextChangedListener(OtpTextWatcher(
                etOtp2, etOtp3, null
            ))
            etOtp3.addTextChangedListener(OtpTextWatcher(
                etOtp3, etOtp4, null
            ))
            etOtp4.addTextChangedListener(OtpTextWatcher(
                etOtp4, etOtp5, null
            ))
            etOtp5.addTextChangedListener(OtpTextWatcher(
                etOtp5, etOtp6, null
            ))
            etOtp6.addTextChangedListener(OtpTextWatcher(
                etOtp6, null, tvErrorPin
            ))

            // Setup focus listeners with the underline of each field
            etOtp1.onFocusChangeListener = FocusColorListener(
                vUnderline1, etOtp1
            )
            etOtp2.onFocusChangeListener = FocusColorListener(
                vUnderline2, etOtp2
            )
            etOtp3.onFocusChangeListener = FocusColorListener(
                vUnderline3, etOtp3
            )
            etOtp4.onFocusChangeListener = FocusColorListener(
                vUnderline4, etOtp4
            )
            etOtp5.onFocusChangeListener = FocusColorListener(
                vUnderline5, etOtp5
            )
            etOtp6.onFocusChangeListener = FocusColorListener(
                vUnderline6, etOtp6
            )

            // Setup key listeners with the previous field
            etOtp1.setOnKeyListener(BackspaceKeyListener(etOtp1, null))
            // Each listener is given the previous field, the reverse of the text-watcher chain;
            // field 1 has none and gets null.
            etOtp2.setOnKeyListener(
                BackspaceKeyListener(etOtp2, etOtp1)
            )
            etOtp3.setOnKeyListener(
                BackspaceKeyListener(etOtp3, etOtp2)
            )
            etOtp4.setOnKeyListener(
                BackspaceKeyListener(etOtp4, etOtp3)
            )
            etOtp5.setOnKeyListener(
                BackspaceKeyListener(etOtp5, etOtp4)
            )
            etOtp6.setOnKeyListener(
                BackspaceKeyListener(etOtp6, etOtp5)
            )

            // The IME action on the last field goes through EditorActionRouter with code 4, on the
            // same binding.
            etOtp6.setOnEditorActionListener(
                EditorActionRouter(this@with, 4)
            )
        }

        // Handle Continue button click
        ResourceUtils.setDebouncedClickListener(binding.footerButton.btnContinue, SetUpPinObserver(this, binding, 0))

        // Handle Back button click
        ResourceUtils.setDebouncedClickListener(binding.ivBack, ActionDispatcher(this, 2))

        // Handle backpress
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 3)
        )

        // Setup UI based on flow
        with(binding) {
            // Only this exact argument value selects the new-PIN layout; null or any other value
            // falls through to the route lookup.
            if (flow == "ForgotPinOtpFragment") {
                tvGreeting.text = getString(R.string.create_new_pin)
                tvLabelSetupPin.text = getString(R.string.setuppin_labelenter_new_pin)
                ivLogo.visibility = View.INVISIBLE
                ivBack.visibility = View.VISIBLE
            } else {
                // viewModelScope ties this IO work to the ViewModel's life rather than the view's,
                // so it can keep running after the view is destroyed.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SetRouteCoroutine(viewModel, refUserId).run()
                }
            }

            CommonUtils.setContinueText(footerButton, getString(R.string.continue_))
        }

        // Show keyboard
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.etOtp1, 0)

        // Local copy of the binding, captured by the observers created below.
        val binding = this.binding

        // All three observers are registered with viewLifecycleOwner, so they stop receiving
        // updates when this view is destroyed.
        viewModel.setupPinResult.observe(
            viewLifecycleOwner,
            DelegatingObserver(7, SetUpPinObserver(binding, this, 1))
        )
        viewModel.newPinResult.observe(
            viewLifecycleOwner,
            DelegatingObserver(7, SetUpPinObserver(binding, this, 2))
        )
        viewModel.faqResult.observe(
            viewLifecycleOwner,
            DelegatingObserver(7, SetUpPinObserver(this, binding, 3))
        )
    }
}
