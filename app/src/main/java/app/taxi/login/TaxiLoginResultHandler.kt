/*
 * Reacts to the login screen's events: built with type 0 it only pops the parent back stack, and
 * with any other type it interprets the Resource value sent as the login result. On success it
 * stores tokens, profile fields, the current vehicle and the driver ids in the view model's prefs,
 * then opens MeterDetailsFragment. On error it shows either a titled dialog or a plain error and
 * logs an analytics event, while Loading and any other value are ignored.
 */
package app.taxi.login

import android.os.Bundle
import analytics.Analytics
import app.audio.RemoteLogger
import app.dialog.ButtonConfig
import app.dialog.ConfirmDialog
import app.util.TaggedHandler
import app.viewmodel.LoginViewModel
import com.google.gson.Gson
import com.evsatix.driver.R
import com.evsatix.driver.data.source.remote.api.Resource
import com.evsatix.driver.domain.model.response.LoginResponse
import org.json.JSONObject

/**
 * Implements a plain function type, so one class serves as both the click listener and the
 * observer callback; when type is 0, value is ignored.
 */
class TaxiLoginResultHandler(private val fragment: TaxiLoginFragment,private val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(type){
            0 -> {
                fragment.parentFragmentManager.popBackStack()
            }
            else -> {
                when (value) {
                    is Resource.Success<*> -> {
                        RemoteLogger.logInfo("Driver login", "Success: Taxi", "", emptyMap())
                        // A Success whose data is null falls through without saving anything or
                        // navigating.
                        val response = value.data as LoginResponse?
                        if (response != null) {
                            (fragment.viewModel as LoginViewModel).saveTokens(
                                accessToken = response.data.accessToken,
                                refreshToken = response.data.refreshToken
                            )

                            // Save the user's profile info
                            val userPrefs = (fragment.viewModel as LoginViewModel).prefs
                            // A missing name, image or phone number is stored as an empty string
                            // rather than skipped.
                            userPrefs.setStringPref("user_name", response.data.name ?: "")
                            userPrefs.setStringPref("user_image", response.data.userProfile ?: "")
                            userPrefs.setStringPref("phone_number", response.data.mobileNumber ?: "")

                            // Save the current vehicle, if any
                            val vehiclePrefs = (fragment.viewModel as LoginViewModel).prefs
                            val currentVehicle = response.data.currentVehicle
                            // Without a current vehicle none of the three vehicle keys is written
                            // here, and each id key is written only when that id is non-null.
                            if (currentVehicle != null) {
                                // The whole vehicle object is serialized with Gson so it can be
                                // kept as one string pref.
                                val vehicleJson = Gson().toJson(currentVehicle)
                                vehiclePrefs.setStringPref("selected_vehicle", vehicleJson)
                                currentVehicle.refVehicleId?.let { vehiclePrefs.setStringPref("selected_vehicle_id", it) }
                                currentVehicle.refVehicleCategoryId?.let { vehiclePrefs.setStringPref("refVehicleCategoryId", it) }
                            }

                            // Uses the activity's fragment manager rather than the parent one used
                            // for going back, so the meter screen replaces whatever fills
                            // frame_container and Back pops to the previous entry.
                            val fm = fragment.requireActivity().supportFragmentManager

                            val driverName = response.data.name
                            val licensePlate = response.data.currentVehicle?.licenseNumber
                            val meterId = response.data.meterId

                            // Any of these three values may be null, in which case the key is
                            // stored with a null value.
                            val bundle = Bundle().apply {
                                putString("full_name", driverName)
                                putString("licence_plate", licensePlate)
                                putString("meter_id", meterId)
                            }

                            val meterDetailsFragment = MeterDetailsFragment().apply {
                                arguments = bundle
                            }

                            val transaction = fm.beginTransaction()
                            transaction.replace(R.id.frame_container, meterDetailsFragment)
                            transaction.addToBackStack(null)
                            transaction.commit()

                            // Save driver_id and ref_driver_id
                            response.data.userUid?.let {
                                (fragment.viewModel as LoginViewModel).prefs.setStringPref("driver_id", it)
                                // Set analytics user ID
                                Analytics.getInstance().setUserId(it)
                            }
                            // These id writes come after commit, which only schedules the
                            // transaction, so they still run before this method returns.
                            response.data.refUserId?.let { (fragment.viewModel as LoginViewModel).prefs.setStringPref("ref_driver_id", it) }
                        }
                    }
                    is Resource.Error<*> -> {
                        // Check if this is a login validation error (registered, activated, meter, mapped)
                        val keywords = listOf("registered", "activated", "meter", "mapped")
                        val message = value.error

                        // Splits at the first ". " only, e.g. "Driver not registered. Contact
                        // support." gives title "Driver not registered." and content "Contact
                        // support."; "Driver not registered" with no ". " gives title "Driver not
                        // registered." and empty content.
                        val lines = message.split(". ", limit = 2)
                        val title = lines.getOrNull(0) + "."
                        val content = lines.getOrNull(1) ?: ""

                        // The keyword check is case-insensitive over the whole message, so "Meter
                        // not mapped" matches; without a match the unsplit message is used for
                        // both parts.
                        val contentMessage = if (keywords.any { message.contains(it, ignoreCase = true) }) {
                            Triple(true, title, content)
                        } else {
                            Triple(false, message, message)
                        }

                        // Only keyword messages get the ConfirmDialog with a headline and
                        // description, and all others go to showError with the full message.
                        if (contentMessage.first) {
                            // Show login validation error dialog
                            ConfirmDialog(
                                context = fragment.requireContext(),
                                headline = contentMessage.second,
                                yesButton = ButtonConfig(fragment.getString(R.string.ok)),
                                description = contentMessage.third,
                                iconRes = R.drawable.ic_error_sign,
                                listener = TaggedHandler(fragment, 3)
                            ).show()
                        } else {
                            // Show generic error
                            fragment.showError(message = contentMessage.second)
                        }
                        // Logged for every Error, whether or not a dialog was shown, with the
                        // unsplit message as error_type.
                        Analytics.getInstance().logEvent("login_error_dialog_viewed", JSONObject().apply { put("vehicle_classification", "TAXI");put("error_type", message)})
                    }
                    is Resource.Loading -> {

                    }
                    else -> {}
                }
            }
        }

    }
}
