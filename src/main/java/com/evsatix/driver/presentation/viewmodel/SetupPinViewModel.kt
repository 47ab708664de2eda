/*
 * Drives the PIN screens by running three account calls (load by uid, new PIN, setup PIN) on the
 * IO dispatcher and publishing each call's state through its own LiveData. Each start method
 * launches a coroutine in viewModelScope, and its private worker posts Loading, then either the
 * repository response passed through convertResource or an Error built from the exception message.
 * The new-PIN request takes its mobile number from shared preferences, so savePhoneNumber must run
 * before startSubmitNewPin, while the setup-PIN request receives the number as an argument.
 */
package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c5.AppLogger
import c5.DateUtil
import c5.SharedPreferencesUtil
import com.evsatix.driver.data.model.request.NewPinRequest
import com.evsatix.driver.data.model.request.SetupPinRequest
import com.evsatix.driver.data.source.remote.api.Resource
import f4.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BaseViewModel

class SetupPinViewModel(
    private val repository: AccountRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil,
) : BaseViewModel() {

    /**
     * Each call keeps its own private MutableLiveData and exposes it only as read-only LiveData
     * through a getter, so views can observe a result but not post one.
     */
    private val setupPinResult = MutableLiveData<Resource<Any?>>()
    fun getNewPinResult(): LiveData<Resource<Any?>> = newPinResult
    private val newPinResult = MutableLiveData<Resource<Any?>>()
    fun getSetupPinResult(): LiveData<Resource<Any?>> = setupPinResult

    private val loadResult = MutableLiveData<Resource<Any?>>()
    fun getLoadResult(): LiveData<Resource<Any?>> = loadResult

    fun savePhoneNumber(phoneNumberString: String) {
        sharedPreferencesUtil.putString(
            "phone_number",
            phoneNumberString
        )
    }

    private suspend fun loadByUid(uid: String?) {
        // postValue is needed because this runs on Dispatchers.IO, and LiveData merges posts made
        // before the main thread handles them, so with a fast response observers may never see the
        // Loading state.
        loadResult.postValue(Resource.Loading)
        try {
            repository.getByUid(uid).apply {
                val result = convertResource(this)
                loadResult.postValue(result)
            }
        } catch (e: Exception) {
            AppLogger.e("Support View Model", "faqListCall " + e.message)
            // A null exception message becomes the text "null" through toString.
            loadResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    fun startLoad(uid: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            loadByUid(uid)
        }
    }

    fun startSubmitNewPin(pin: String) {
        viewModelScope.launch(Dispatchers.IO) {
            submitNewPin(pin)
        }
    }

    private suspend fun submitNewPin(pin: String) {
        AppLogger.d(LOG_TAG, "newPinCall")
        newPinResult.postValue(Resource.Loading)
        try {
            val payload = NewPinRequest(
                mobileCountryCode = "+971",
                mobileNumber = DateUtil.convert(sharedPreferencesUtil.getString("phone_number", "")),
                pin = pin
            )
            repository.newPin(payload).apply {
                val result = convertResource(this)
                newPinResult.postValue(result)
            }
        } catch (e: Exception) {
            AppLogger.e(LOG_TAG, "newPinCall: " + e.message)
            e.printStackTrace()
            newPinResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    fun startSubmitSetupPin(pin: String, mobileNumber: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            submitSetupPin(pin, mobileNumber)
        }
    }

    private suspend fun submitSetupPin(pin: String, mobileNumber: Long) {
        AppLogger.d(LOG_TAG, "setupPinCall")
        setupPinResult.postValue(Resource.Loading)
        try {
            // The country code is the same fixed literal that the new-PIN request uses.
            val payload = SetupPinRequest(
                mobileCountryCode = "+971",
                mobileNumber = mobileNumber,
                pin = pin
            )
            repository.setupPin(payload).also {
                val result = convertResource(it)
                setupPinResult.postValue(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e(LOG_TAG, "setupPinCall: " + e.message)
            setupPinResult.postValue(Resource.Error(e.message.toString()))
        }
    }

    companion object {
        private val LOG_TAG: String = SetupPinViewModel::class.java.simpleName
    }
}
