/*
 * Tracks the driver's current address from reverse geocoding and sends journey rejections to the
 * repository. updateAddressFromLatLng publishes the geocoded Address through
 * currentAddressLiveData and saves its first line in shared preferences. fetchAddressFromGeocoder
 * keeps only the first line, in a private field that getCurrentAddress returns. rejectJourney adds
 * the stored vehicle category to the request and posts the converted result or an Error to
 * rejectJourneyResultLiveData. All work runs in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package com.evsatix.driver.presentation.viewmodel

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.evsatix.driver.data.model.request.RejectJourneyRequest
import com.evsatix.driver.data.source.remote.api.Resource
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.JourneyRepository
import retrofit2.HttpException
import util.AppLogger
import util.SharedPreferencesUtil
import util.reverseGeocode

class JourneyViewModel ( private val journeyRepository: JourneyRepository,
                         val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseViewModel() {

    private val currentAddressData = MutableLiveData<Address?>()
    val currentAddressLiveData get() = currentAddressData

    /**
     * If either coordinate is null, nothing is posted, so observers keep the last address.
     */
    fun updateAddressFromLatLng(geocoder: Geocoder, addressLat: Double?, addressLng: Double?) {
        viewModelScope.launch {
            if (addressLat == null || addressLng == null) return@launch
            val address = reverseGeocode(geocoder, addressLat, addressLng)
            AppLogger.debug(TAG, "getAddressFromLatLng: $address")
            address?.getAddressLine(0)?.let {
                sharedPreferencesUtil.putString("current_address", it)
            }
            // Posts null as well when reverseGeocode finds no address, and observers receive that
            // null.
            currentAddressData.postValue(address)
        }
    }
    /**
     * Null until fetchAddressFromGeocoder first gets a usable address line.
     */
    private var currentAddress : String? = null

    private val rejectJourneyData = MutableLiveData<Resource<*>>()
    val rejectJourneyResultLiveData get() = rejectJourneyData

    fun rejectJourney(rejectJourneyRequest: RejectJourneyRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Changes the caller's request object in place before it is sent.
                rejectJourneyRequest.vehicleCategoryType = sharedPreferencesUtil.vehicleCategoryType
                val res = journeyRepository.rejectJourney(rejectJourneyRequest)
                rejectJourneyData.postValue(res.convertResource(res))
            } catch (e: Exception) {
                AppLogger.error(TAG, "rejectJourney ${e.message}")
                // An HttpException or IOException posts an Error. Other failures are only logged,
                // so observers see no result.
                if (e is HttpException || e is IOException) {
                    rejectJourneyData.postValue(Resource.Error(e.message.toString()))
                }
            }
        }
    }

    /**
     * A null latitude skips geocoding entirely. An address without both latitude and longitude
     * counts as no result.
     */
    fun fetchAddressFromGeocoder(
        geocoder: Geocoder,
        currentLat: Double?,
        currentLng: Double
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Falls back to the previously known address when no usable result is found
            currentAddress = try {
                val address = if (currentLat == null) null else reverseGeocode(geocoder, currentLat, currentLng)
                if (address != null && address.hasLatitude() && address.hasLongitude()) {
                    address.getAddressLine(0)
                } else {
                    getCurrentAddress()
                }
            } catch (e: IOException) {
                AppLogger.error(TAG, "fetchAddressFromGeocoder ${e.message}")
                getCurrentAddress()
            }
        }
    }

    /**
     * fetchAddressFromGeocoder is asynchronous, so calling this right after it can still return
     * the earlier address.
     */
    fun getCurrentAddress(): String? {
        return currentAddress
    }

    companion object {

        private val TAG: String = JourneyViewModel::class.java.simpleName

    }
}
