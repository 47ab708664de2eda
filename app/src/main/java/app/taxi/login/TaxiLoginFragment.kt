/*
 * Sets up the taxi login screen and starts a login as soon as its view exists. Back taps and login
 * results are both routed to TaxiLoginResultHandler, told apart by its type argument: 0 for back,
 * 1 for results. The device's ANDROID_ID is passed to the view model's login, and whatever arrives
 * on loginResult goes to the observer registered just before.
 */
package app.taxi.login

import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.pin.BackPressCallback
import app.pin.FunctionObserver
import app.viewmodel.LoginViewModel
import app.util.ResourceUtils
import com.evsatix.driver.databinding.FragmentTaxiLoginBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaxiLoginFragment : BaseFragment<FragmentTaxiLoginBinding, LoginViewModel>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backCallback = BackPressCallback(this, 4)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )


        ResourceUtils.setDebouncedClickListener(binding.ivBack, TaxiLoginResultHandler(this, 0))

        viewModel.loginResult.observe(
            viewLifecycleOwner,
            FunctionObserver(2, TaxiLoginResultHandler(this, 1))
        )

        val context = requireContext()

        // Get a system-level device identifier
        val deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: "Unknown"
        
        Log.i("TaxiLoginFragment", "login: "+deviceId.toString())


        // Runs on Dispatchers.IO inside viewModelScope, so the call is tied to the view model
        // rather than this view; a null ANDROID_ID reaches login as "Unknown".
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.login(deviceId) }

    }
}
