/*
 * Observer body for two EnterPinViewModel results on the PIN screen, chosen by kind. Kind 0
 * handles the PIN login resource and toggles the footer button's loading state. On success it
 * saves tokens, session flags, and driver and vehicle IDs, pushes a CleverTap profile, and starts
 * the permission or home activity. Any other kind handles the forgot-PIN OTP resource: it swaps
 * the progress bar and the forgot-PIN link, and on success opens OtpFragment and resets the OTP
 * result. In both kinds, an error is logged remotely and shown as an alert.
 */
package app.pin

import app.util.PermissionUtils
import app.util.ResourceUtils
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.config.AppConfig
import app.audio.RemoteLogger
import app.util.CommonUtils
import app.viewmodel.EnterPinViewModel
import com.google.gson.Gson
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.response.LoginResponse
import com.evsatix.driver.presentation.ui.home.HomeActivity
import com.evsatix.driver.presentation.ui.home.PermissionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class ResourceObserver(private val fragment: EnterPinFragment, private val viewModel: EnterPinViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val pinFragment = fragment
        val loginViewModel = viewModel
        when(kind) {
            0 -> {
                // The cast expects each emitted value to be a Resource; a null or a value of
                // another type makes it throw.
                when (val resource = value as Resource<*>) {
                    is Resource.Success -> {
                        RemoteLogger.logInfo(
                            "Driver login",
                            "Login Success",
                            "",
                            emptyMap()
                        )
                        // Loading is cleared before the data is checked. A Success carrying null
                        // data therefore leaves the button idle and does nothing more.
                        CommonUtils.setLoadingState(pinFragment.binding.footerButton, false)
                        (resource.data as LoginResponse?)?.let { result ->
                            val tokenViewModel = pinFragment.viewModel
                            val accessToken = result.data.accessToken
                            val refreshToken = result.data.refreshToken
                            // Token saving is launched on IO and not awaited, so the activity
                            // start below can happen before saveTokens finishes.
                            tokenViewModel.viewModelScope.launch(Dispatchers.IO) {
                                tokenViewModel.saveTokens(accessToken, refreshToken)
                            }
                            val sessionViewModel = pinFragment.viewModel
                            // Missing fields fall back to defaults: isOnline becomes false, and
                            // the name and profile image become empty strings.
                            val isOnline = result.data.isOnline ?: false
                            val name = result.data.name ?: ""
                            val userProfile = result.data.userProfile ?: ""
                            val session = sessionViewModel.session
                            session.setBooleanPref("is_logged_in", true)
                            session.setOnline(isOnline)
                            session.setStringPref("user_name", name)
                            session.setStringPref("user_image", userProfile)
                            // Save driver ID to Session
                            result.data.userUid?.let { driverId ->
                                loginViewModel.session.setStringPref(
                                    "driver_id",
                                    driverId
                                )
                                Analytics.getInstance().setUserId(driverId)
                            }
                            result.data.refUserId?.let { driverId ->
                                loginViewModel.session.setStringPref(
                                    "ref_driver_id",
                                    driverId
                                )
                            }
                            val vehicleViewModel = pinFragment.viewModel
                            // The whole vehicle is stored as JSON. Its vehicle ID and category ID
                            // are stored as separate prefs only when each one is non-null.
                            result.data.currentVehicle?.let { vehicle ->
                                val vehicleJson = Gson().toJson(vehicle)
                                val vehicleSession = vehicleViewModel.session
                                vehicleSession.setStringPref("selected_vehicle", vehicleJson)
                                vehicle.refVehicleId?.let { vehicleSession.setStringPref("selected_vehicle_id", it) }
                                vehicle.refVehicleCategoryId?.let { vehicleSession.setStringPref("refVehicleCategoryId", it) }
                            }

                            // Missing permissions lead to the permission screen first
                            val enterPin =
                                Intent(pinFragment.requireActivity(), if (PermissionUtils.missingPermissions(pinFragment.requireContext()).isNotEmpty()) PermissionActivity::class.java else HomeActivity::class.java)
                                    .apply {
                                        // NEW_TASK together with CLEAR_TASK starts the target as
                                        // the root of a fresh task, which removes the login
                                        // screens from back navigation.
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        putExtra("login", true)
                                    }
                            // Profile properties of the logged-in driver
                            val profileSession = pinFragment.viewModel.session
                            val profile = HashMap<String, Any>()
                            profile["Name"] = result.data.name ?: ""
                            profile["Photo"] = result.data.userProfile ?: ""
                            profile["Identity"] = result.data.userUid ?: ""
                            // The phone number is read from the phone_number pref rather than from
                            // the response, with an empty string when the pref is unset.
                            profile["Phone"] = profileSession.prefs.getString("phone_number", "") ?: ""
                            profile["VehicleType"] = AppConfig.toVehicleTypeName(profileSession.getVehicleType())
                            // When cleverTap is null, both the profile push and the event are
                            // skipped without any error.
                            ResourceUtils.cleverTap?.onUserLogin(profile)
                            ResourceUtils.cleverTap?.pushEvent("driver_logged_in")

                            // The activity start comes last, after every pref and profile write
                            // above has been issued.
                            pinFragment.startActivity(enterPin)
                        }
                    }
                        
                    is Resource.Error -> {
                        RemoteLogger.logError(
                            "Driver login",
                            "Login Failure: ${resource.error}",
                            null
                        )
                        CommonUtils.setLoadingState(pinFragment.binding.footerButton, false)
                        // The alert's title is the resource's error text itself.
                        pinFragment.showAlert(title = resource.error)
                    }
                    is Resource.Loading -> CommonUtils.setLoadingState(pinFragment.binding.footerButton, true)
                    else -> { }
                }
            }
            else -> {
                when (val resource = value as Resource<*>) {
                    is Resource.Success -> {
                        RemoteLogger.logInfo(
                            "Driver login",
                            "OTP Success",
                            "",
                            emptyMap()
                        )
                        // Success and Error both hide the progress bar and show the link again,
                        // undoing what the Loading branch did.
                        pinFragment.binding.pbForgotPin.visibility = View.GONE
                        pinFragment.binding.tvForgotPassword.visibility = View.VISIBLE
                        val supportFragmentManager = pinFragment.requireActivity().supportFragmentManager
                        val otpFragment = OtpFragment().apply {
                            arguments = Bundle().apply {
                                Log.d("ForgotPinOtpFragment", "newMobileNumber ${""}")
                                putBoolean("is_phone_update", false)
                                // OtpFragment gets an empty phone number and is_phone_update
                                // false, so it can tell this forgot-PIN entry apart from a phone
                                // update.
                                putString("phone_number", "")
                            }
                        }
                        otpFragment.arguments = otpFragment.arguments
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.frame_container, otpFragment)
                        transaction.addToBackStack("ForgotPinOtpFragment")
                        transaction.commit()
                        // After handling, Success is replaced by EmptyList, which this observer
                        // ignores. A later delivery of the stored value then does not open the OTP
                        // screen a second time.
                        loginViewModel.otpResultData.postValue(Resource.EmptyList)
                    }
                    is Resource.Error -> {
                        RemoteLogger.logError(
                            "Driver login",
                            "OTP Failure: ${resource.error}",
                            null
                        )
                        pinFragment.binding.pbForgotPin.visibility = View.GONE
                        pinFragment.binding.tvForgotPassword.visibility = View.VISIBLE
                        pinFragment.showAlert(title = resource.error)
                    }
                    is Resource.Loading -> {
                        pinFragment.binding.pbForgotPin.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the link's space in the layout while
                        // the progress bar shows.
                        pinFragment.binding.tvForgotPassword.visibility = View.INVISIBLE
                    }
                    else -> { }
                }
            }
        }
    }
}
