/*
 * Chooses the first login screen from the launching intent, then requests a Firebase messaging
 * token when the active network is Wi-Fi or cellular. An intent with a data URI gets a
 * SetUpPinFragment whose arguments hold the intent action and the link's uid. onNewIntent uses the
 * same rule for intents sent to a running instance, but its non-link screen is PhoneLoginFragment.
 * Every swap replaces R.id.frame_container and is added to the back stack.
 */
package com.evsatix.driver.presentation.ui.onboarding

import app.audio.AppPrefs
import app.audio.RemoteLogger
import app.base.BaseActivity
import app.di.appComponent
import app.pin.FcmTokenCallback
import app.pin.LoginBindingInflater
import app.pin.PhoneLoginFragment
import app.pin.SetUpPinFragment
import app.pin.StartFragment
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowInsetsController
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.FirebaseMessaging
import com.evsatix.driver.R
import com.evsatix.driver.databinding.ActivityLoginBinding
import javax.inject.Inject

/**
 * Hosts the login and PIN fragments in R.id.frame_container. An intent carrying a data URI opens PIN
 * setup, and any other intent opens the start screen.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Marked for injection, but the first step of onInitialize assigns it from appComponent.
     */
    @Inject
    lateinit var sessionHelper: AppPrefs

    override fun createBindingInflater(): (LayoutInflater) -> ActivityLoginBinding {
        return LoginBindingInflater
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        sessionHelper = appComponent.providePreferences()
        // Light status bars, which give dark icons, are requested only on API 30 and up, where
        // window.insetsController exists; a null controller skips the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
                it.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        }

        val intent = intent
        val action = intent.action
        var setUpPinFragment: Fragment? = null


        val data = intent.data
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        if (data != null) {
            // Opened from a link: continue with the PIN setup

            val userId = data.getQueryParameter("uid")
            val bundle = Bundle()
            // For a link ending in ?uid=42 refUserId is "42"; a link without uid stores null.
            bundle.putString("From screen", action)
            bundle.putString("refUserId", userId)
            setUpPinFragment = SetUpPinFragment()
            setUpPinFragment.arguments = bundle
            transaction.replace(R.id.frame_container, setUpPinFragment)
            transaction.addToBackStack("SetUpPinFragment")
            transaction.commit()
        } else {
            // A launch without data, such as the plain start from RoutingActivity, lands here.
            val loginFragment = StartFragment()
            transaction.replace(R.id.frame_container, loginFragment)
            transaction.addToBackStack("StartFragment")
            transaction.commit()
        }

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = connectivityManager.activeNetwork
        val caps = connectivityManager.getNetworkCapabilities(currentNetwork)
        // caps is null when there is no active network, so both flags fall back to false and no
        // token is requested.
        val isWifiConnected: Boolean = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        // This flag tests the cellular transport, so the token request runs on Wi-Fi or mobile
        // data.
        val isVpnConnected: Boolean = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false


        if (isWifiConnected || isVpnConnected) {
            // An exception from the Play services check or from starting the request is sent to
            // RemoteLogger rather than ending onInitialize.
            try {
                if (playServicesChecker.isPlayServicesAvailable()) {
                    // The listener runs when the token task completes, whether it succeeded or
                    // failed.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenCallback(0, 1, this))
                }
            } catch (e: Exception) {
                RemoteLogger.logError("LoginActivity","fcmToken Exception : Network connectivity or VPN : $e",)
            }
        }

    }

    /**
     * Link intents repeat the PIN setup path with the same argument keys; others open
     * PhoneLoginFragment under back stack name LoginFragment instead of StartFragment.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.action
        val data = intent.data
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        if (data!=null) {
            val userId = data.getQueryParameter("uid")

            val bundle = Bundle()
            bundle.putString("From screen", action)
            bundle.putString("refUserId", userId)
            var fragment: Fragment? = null
            fragment = SetUpPinFragment()
            fragment.arguments = bundle
            fragmentTransaction.replace(R.id.frame_container, fragment)
            fragmentTransaction.addToBackStack("SetUpPinFragment")
            fragmentTransaction.commit()
        } else {
            val loginFragment = PhoneLoginFragment()
            fragmentTransaction.replace(R.id.frame_container, loginFragment)
            fragmentTransaction.addToBackStack("LoginFragment")
            fragmentTransaction.commit()
        }
    }

}
