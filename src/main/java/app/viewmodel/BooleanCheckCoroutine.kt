package app.viewmodel

import com.google.android.play.core.appupdate.d_2

suspend fun AppUpdateViewModel.checkForUpdate(appUpdateManager: d_2) {
    val available = isUpdateAvailable(appUpdateManager)
    // Assigned directly rather than through postValue, unlike the other fetchers.
    _updateDialogData.value = available
}
