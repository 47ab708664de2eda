/*
 * Holds the driver profile and profile-update results as untyped LiveData. _profileState is
 * internal so that DriverProfileContinuation can post to it.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.ProfileRepository

class DriverProfileViewModel(
    internal val profileRepository: ProfileRepository,
    val session: AppPrefs
) : BaseDataViewModel() {

    internal val _profileState = MutableLiveData<Any>()
    val profileState: LiveData<Any> = _profileState
    /**
     * Public and mutable, so any holder of the ViewModel can post update results here.
     */
    val profileUpdateState = MutableLiveData<Any>()
    val profileUpdate: LiveData<Any> = profileUpdateState
}
