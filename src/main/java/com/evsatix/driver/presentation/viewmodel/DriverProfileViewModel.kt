package com.evsatix.driver.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c5.AppLogger
import c5.SharedPreferencesUtil
import com.evsatix.driver.data.model.response.ProfileData
import com.evsatix.driver.data.source.remote.api.Resource
import f4.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BaseViewModel

/**
 * ViewModel for driver profile operations.
 * Manages profile data from the backend and the stored profile image.
 */
class DriverProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseViewModel() {

    companion object {
        val TAG: String = DriverProfileViewModel::class.java.simpleName
    }

    private val mutableProfileResource = MutableLiveData<Resource<Any>>()
    val profileResource: LiveData<Resource<Any>> get() = mutableProfileResource

    private val mutableProfile = MutableLiveData<ProfileData>()
    val profile: LiveData<ProfileData> get() = mutableProfile

    /**
     * Fetches the driver profile from the server.
     */
    fun fetchDriverProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Loading is posted from the IO thread before the request, and if the result
                // follows quickly, LiveData may deliver only the result.
                mutableProfileResource.postValue(Resource.Loading)
                val result = profileRepository.getDriverProfile()
                mutableProfileResource.postValue(result.convertResource(result))
            } catch (e: Exception) {
                AppLogger.error(TAG, "getDriverProfile ${e.message}")
                // Any exception from the repository is reported as an Error carrying its message.
                mutableProfileResource.postValue(Resource.Error(e.message.toString()))
            }
        }
    }

    /**
     * Gets the current user image URL from storage.
     */
    val userImage: String
        get() = sharedPreferencesUtil.getString("user_image", "")

    /**
     * Sets the user image URL in storage.
     *
     * @param imageUrl The URL of the user's profile image
     */
    fun setUserImage(imageUrl: String) {
        // Overwrites any earlier value. userImage returns an empty string until this is first
        // called.
        sharedPreferencesUtil.putString("user_image", imageUrl)
    }

    /**
     * Gets the current rating from storage.
     */
    val currentRating: String
        get() {
            val rating = sharedPreferencesUtil.getString("current_rating", "0.0")
            // Covers both an absent key (default "0.0") and a stored empty string, so callers
            // never receive an empty rating.
            return rating.ifEmpty { "0.0" }
        }

    /**
     * Updates the profile data in the LiveData.
     *
     * @param profileData The new profile data to set
     */
    fun updateProfile(profileData: ProfileData?) {
        // postValue lets this run off the main thread, and a null argument reaches observers as
        // null.
        mutableProfile.postValue(profileData)
    }
}
