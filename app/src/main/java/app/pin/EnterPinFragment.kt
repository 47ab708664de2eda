/*
 * Drives a six-box PIN entry screen in which each box gets a text watcher, an underline focus
 * listener and a backspace key listener, each chained to its neighbours. The continue button and
 * the keyboard action on the last box share the same type code, and the back arrow and the
 * forgot-PIN row go through debounced ClickAction handlers. getOtp joins the boxes into one string
 * for those handlers. Login and OTP results from the view model reach ResourceObserver with
 * different type codes, and the OTP result is reset on every resume. fromScreen is filled in
 * onCreate, so it is set before the view and its handlers exist.
 */
package app.pin

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.audio.AppPrefs
import app.audio.BackspaceKeyListener
import app.audio.FocusColorListener
import app.audio.OtpTextWatcher
import app.cancel.DelegatingObserver
import app.journey.ClickDispatcher
import app.journey.EditorActionRouter
import app.util.CommonUtils
import app.viewmodel.EnterPinViewModel
import app.util.ResourceUtils
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.FragmentEnterPinBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment

class EnterPinFragment : BaseFragment<FragmentEnterPinBinding, EnterPinViewModel>() {

    /**
     * Re-reads viewModel.session on every access, so it follows whatever session object the view
     * model holds at that moment.
     */
    val sharedPreferencesUtil: AppPrefs get() = viewModel.session
    /**
     * Reading this before onCreate assigns it throws, because a lateinit property has no default
     * value.
     */
    lateinit var fromScreen: String
    /**
     * Joins the six boxes in order with no separator, and empty boxes add nothing: boxes holding
     * 4, 7, empty, 1, empty, 9 give "4719", so a partly filled entry yields fewer than six
     * characters.
     */
    fun getOtp(): String {
        val otp1 = binding.etOtp1.text
        val otp2 = binding.etOtp2.text
        val otp3 = binding.etOtp3.text
        val otp4 = binding.etOtp4.text
        val otp5 = binding.etOtp5.text
        val otp6 = binding.etOtp6.text

        return "$otp1$otp2$otp3$otp4$otp5$otp6"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value falls back to "EnterPinFragment" when no argument is given. Only
        // "SetUpPinFragment" changes back handling.
        fromScreen = arguments?.getString("From screen") ?: "EnterPinFragment"
    }

    override fun onResume() {
        super.onResume()
        // Replaces whatever result the LiveData still holds with EmptyList, so returning to the
        // screen does not hand the observer the previous outcome again.
        viewModel.otpResultData.postValue(Resource.EmptyList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is placed on the first box before the keyboard is requested further down, so
        // typing starts at the beginning of the chain.
        binding.etOtp1.requestFocus()

        // Each watcher is given its box and the box after it; the sixth has no following box and
        // is given the error label tvErrorPin instead.
        binding.etOtp1.addTextChangedListener(OtpTextWatcher(binding.etOtp1, binding.etOtp2, null))
        binding.etOtp2.addTextChangedListener(OtpTextWatcher(binding.etOtp2, binding.etOtp3, null))
        binding.etOtp3.addTextChangedListener(OtpTextWatcher(binding.etOtp3, binding.etOtp4, null))
        binding.etOtp4.addTextChangedListener(OtpTextWatcher(binding.etOtp4, binding.etOtp5, null))
        binding.etOtp5.addTextChangedListener(OtpTextWatcher(binding.etOtp5, binding.etOtp6, null))
        binding.etOtp6.addTextChangedListener(
            OtpTextWatcher(
                binding.etOtp6,
                null,
                binding.tvErrorPin
            )
        )


        // Each box is paired with its own underline view, index for index, so box N always
        // recolours underline N.
        binding.etOtp1.onFocusChangeListener =
            FocusColorListener(binding.vUnderline1, binding.etOtp1)
        binding.etOtp2.onFocusChangeListener =
            FocusColorListener(binding.vUnderline2, binding.etOtp2)
        binding.etOtp3.onFocusChangeListener =
            FocusColorListener(binding.vUnderline3, binding.etOtp3)
        binding.etOtp4.onFocusChangeListener =
            FocusColorListener(binding.vUnderline4, binding.etOtp4)
        binding.etOtp5.onFocusChangeListener =
            FocusColorListener(binding.vUnderline5, binding.etOtp5)
        binding.etOtp6.onFocusChangeListener =
            FocusColorListener(binding.vUnderline6, binding.etOtp6)


        // Key listeners point back to the previous box; the first box gets null because nothing
        // comes before it.
        binding.etOtp1.setOnKeyListener(BackspaceKeyListener(binding.etOtp1, null))
        binding.etOtp2.setOnKeyListener(BackspaceKeyListener(binding.etOtp2, binding.etOtp1))
        binding.etOtp3.setOnKeyListener(BackspaceKeyListener(binding.etOtp3, binding.etOtp2))
        binding.etOtp4.setOnKeyListener(BackspaceKeyListener(binding.etOtp4, binding.etOtp3))
        binding.etOtp5.setOnKeyListener(BackspaceKeyListener(binding.etOtp5, binding.etOtp4))
        binding.etOtp6.setOnKeyListener(BackspaceKeyListener(binding.etOtp6, binding.etOtp5))


        // The keyboard action on the last box goes through the continue button, so both paths
        // share the same checks.
        binding.etOtp6.setOnEditorActionListener(EditorActionRouter(binding, 1))
        CommonUtils.setContinueText(binding.footerButton, getString(R.string.txt_continue))

        // Continue uses ClickDispatcher type 1, the same code given to EditorActionRouter above;
        // the back arrow and the forgot-PIN row share ClickAction with types 0 and 1.
        ResourceUtils.setDebouncedClickListener(binding.footerButton.btnContinue, ClickDispatcher(this, binding, 1))
        ResourceUtils.setDebouncedClickListener(binding.ivBack, ClickAction(this, 0))
        ResourceUtils.setDebouncedClickListener(binding.relForgotPin, ClickAction(this, 1))

        // Both observers are bound to viewLifecycleOwner, so they detach with the view and a
        // recreated view does not add a second observer; type 0 handles login results and type 1
        // OTP results.
        viewModel.loginResultData.observe(viewLifecycleOwner, DelegatingObserver(0, ResourceObserver(this, viewModel, 0)))
        viewModel.otpResultData.observe(viewLifecycleOwner, DelegatingObserver(0, ResourceObserver(this, viewModel, 1)))
        // requestFocus only moves focus, so opening the keyboard on the first box takes this
        // separate request with flags 0.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etOtp1, 0)

        // Tied to viewLifecycleOwner, the callback is removed with the view, and while enabled it
        // runs before callbacks that were added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 0))
    }
}
