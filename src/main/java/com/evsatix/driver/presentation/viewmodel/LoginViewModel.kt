/*
 * Validates the phone number typed at login and asks the repository whether an account exists for
 * it. onPhoneNumberChanged stores the text and sets an error message or an empty string.
 * checkAccount reads that stored text, builds the request and posts the converted result or an
 * Error. resetCheckAccountResult posts Resource.EmptyList so observers can clear an earlier
 * result. Vehicle type and phone number are written straight to shared preferences.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.evsatix.driver.data.model.request.CheckAccountRequest
import com.evsatix.driver.data.source.remote.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.LoginRepository
import resources.R
import retrofit2.HttpException
import util.MessageUtil
import util.SharedPreferencesUtil
import util.StringResources
import util.VehicleType

class LoginViewModel constructor(
    val repository: LoginRepository, private val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseViewModel() {

    private val phoneNumber = MutableLiveData<String>()
    val phoneNumberLiveData get() = phoneNumber
    private val phoneError = MutableLiveData<String>()
    val phoneErrorLiveData get() = phoneError
    private val checkAccountResult = MutableLiveData<Resource<Any>>()
    val checkAccountResultLiveData get() = checkAccountResult

    /**
     * Needs onPhoneNumberChanged to have set the number first. For example, "50123456" becomes
     * 550123456. A null value gives "5null", whose toLong throws NumberFormatException, and the
     * catch posts that as an Error.
     */
    fun checkAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // TODO : Here "5" is hardcoded
                val checkAccountRequest = CheckAccountRequest(
                    "5${phoneNumberLiveData.value}".toLong(),
                    "+971"
                )

                val res = repository.checkAccount(checkAccountRequest)
                checkAccountResultLiveData.postValue(res.convertResource(res))
            } catch (e: Exception) {
                // HTTP failures post their raw message, while every other exception message goes
                // through MessageUtil.localizeMessage.
                if (e is HttpException) {
                    checkAccountResultLiveData.postValue(Resource.Error(e.message.toString()))
                } else {
                    checkAccountResultLiveData.postValue(
                        Resource.Error(MessageUtil.localizeMessage(e.message.toString()))
                    )
                }
            }
        }
    }

    fun resetCheckAccountResult() {
        checkAccountResultLiveData.postValue(Resource.EmptyList)
    }

    /**
     * A null error means no text has been entered yet, and that gives false, so this is true only
     * after an input of 8 or more characters.
     */
    fun isPhoneErrorEmpty() = phoneErrorLiveData.value?.isEmpty() == true

    fun saveVehicleType(vehicleType: VehicleType) {
        sharedPreferencesUtil.setVehicleType(vehicleType)
    }

    fun savePhoneNumber(phoneNumberString: String) {
        sharedPreferencesUtil.putString("phone_number", phoneNumberString)
    }

    /**
     * Uses setValue, so this must be called on the main thread. Length counts characters:
     * "1234567" sets the error, "12345678" clears it.
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        phoneNumberLiveData.value = phoneNumber
        if (phoneNumber.length < 8)
            phoneErrorLiveData.value = StringResources.getString(R.string.invalid_phone_number)
        else {
            phoneErrorLiveData.value = ""
        }
    }
}
