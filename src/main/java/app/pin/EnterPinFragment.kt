package app.pin

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.audio.AppPrefs
import app.audio.BackspaceKeyListener
import app.audio.FocusColorListener
import app.audio.OtpTextWatcher
import app.util.CommonUtils
import app.viewmodel.LoginViewModel2
import com.google.android.play.core.appupdate.b_2
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.databinding.FragmentEnterPinBinding

class EnterPinFragment : BaseBindingFragment<FragmentEnterPinBinding, LoginViewModel2>() {

    lateinit var phone: AppPrefs
    lateinit var fromScreen: String
    /**
     * Joins the six boxes in order; an empty box adds nothing, so a partly filled PIN comes out
     * shorter than six characters.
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
        // The value falls back to "EnterPinFragment" when no argument is given. Only "welcome"
        // changes back handling, and the value is passed on to OtpFragment.
        fromScreen = arguments?.getString("From screen") ?: "EnterPinFragment"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the last OTP result is replaced with EmptyList
        // each time.
        viewModel.otpResult.postValue(Resource.EmptyList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus has to be on the first box before showSoftInput below, because the keyboard is
        // only shown for a focused view.
        binding.etOtp1.requestFocus()

        // Each watcher gets the next box in typing order. The last box has no next box and gets
        // the PIN error view instead.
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


        // Backspace moves in the reverse direction. The first box has no previous box.
        binding.etOtp1.setOnKeyListener(BackspaceKeyListener(binding.etOtp1, null))
        binding.etOtp2.setOnKeyListener(BackspaceKeyListener(binding.etOtp2, binding.etOtp1))
        binding.etOtp3.setOnKeyListener(BackspaceKeyListener(binding.etOtp3, binding.etOtp2))
        binding.etOtp4.setOnKeyListener(BackspaceKeyListener(binding.etOtp4, binding.etOtp3))
        binding.etOtp5.setOnKeyListener(BackspaceKeyListener(binding.etOtp5, binding.etOtp4))
        binding.etOtp6.setOnKeyListener(BackspaceKeyListener(binding.etOtp6, binding.etOtp5))


        // The keyboard action on the last box goes through the continue button, so both paths
        // share the same length check.
        binding.etOtp6.setOnEditorActionListener { _, _, _ ->
            binding.footerButton.btnContinue.performClick()
            true
        }
        CommonUtils.setContinueText(binding.footerButton, getString(R.string.txt_continue))

        b_2.v(binding.footerButton.btnContinue) {
            // Exactly six characters are required after trimming. For example, five filled boxes
            // give length 5 and show the enter-PIN error.
            val otp = getOtp().trim()
            if (otp.length != 6) {
                showError(getString(R.string.enter_pin))
            } else {
                viewModel.login(otp)
            }
        }

        b_2.v(binding.ivBack) {
            requireActivity().onBackPressed()
        }
        b_2.v(binding.relForgotPin) {
            viewModel.sendOtp(true)
        }

        viewModel.loginResultData.observe(viewLifecycleOwner, { result ->
            when (result) {
                is Resource.Success -> {
                    CommonUtils.setLoadingState(binding.footerButton, false)
                    // HomeFragment is added to the back stack, so back from Home returns here.
                    val targetFragment: Fragment = HomeFragment()
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
                        addToBackStack(null)
                        replace(R.id.nav_host, targetFragment)
                        commit()
                    }
                }
                is Resource.Error -> {
                    // Error code 101 opens the review screen instead of showing a message. The
                    // loading state is cleared in both cases.
                    if (result.errorCode == 101) {
                        navigate(R.id.action_enterPinFragment_to_driverInReviewFragment)
                    } else {
                        showError(result.error)
                    }
                    CommonUtils.setLoadingState(binding.footerButton, false)
                }
                is Resource.Loading -> {
                    CommonUtils.setLoadingState(binding.footerButton, true)
                }
                else -> {
                    CommonUtils.setLoadingState(binding.footerButton, true)
                }
            }
        })
        viewModel.otpResultData.observe(viewLifecycleOwner, { otpResult ->
            when (otpResult) {
                is Resource.Success -> {
                    val bundle = Bundle()
                    bundle.putString("From screen", fromScreen)
                    val fragment = OtpFragment()
                    fragment.arguments = bundle
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        replace(R.id.nav_host, fragment)
                        addToBackStack(null)
                        commit()
                    }
                }
                is Resource.Loading -> {}
                is Resource.Error -> {
                    showError(otpResult.error)
                }
                else -> {
                    showError(getString(R.string.something_went_wrong))
                }
            }
        })
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etOtp1, 0)

        // This callback is tied to the view lifecycle and is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // It turns itself off before dispatching again. If it stayed enabled, the
                    // dispatch would come straight back to this callback.
                    if (fromScreen == "welcome") {
                        isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    } else {
                        activity?.finish()
                    }
                }

            })
    }
}
