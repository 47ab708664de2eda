/*
 * Shown after the driver goes online. It hides the logo, shows the greeting, ignores back presses
 * while its view exists and posts DispatchRunnable to the main thread after 3000 ms.
 */
package app.taxi.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.pin.DispatchRunnable
import app.viewmodel.LoginViewModel
import com.evsatix.driver.databinding.ActivitySplashBinding
import com.evsatix.driver.presentation.ui.base.BaseFragment

class SplashFragment : BaseFragment<ActivitySplashBinding, LoginViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled from the start and does nothing, so back presses cannot return
        // to the meter details screen.
        val callback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // do nothing
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding.ivSplashLogo.visibility = View.GONE
        binding.tvSplashGreeting.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed( DispatchRunnable(this, 1), 3000)
    }
}
